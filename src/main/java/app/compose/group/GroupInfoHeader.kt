/*
 * Builds a group's info header from top to bottom: a white strip with rounded top corners, a short
 * loading pause, then either a recordation prompt or the trial mission state, followed by the top
 * banner and feature zone. addTopBanner first shows owner renewal tips (TIP 1–3) from the
 * ViewModel's LiveData and flows, then works through a chain of checks where each step runs only
 * while `result` is still false, so at most one warning from that chain is shown. The predicate
 * functions at the end decide which warning applies, and each of them rules itself out when the
 * group is high risk. State lives in remembered flags, in ViewModel tip flags (cleared through
 * clearShowFlags/resetTipFlags) and in per-group AppPrefs counters.
 */
package app.compose.group

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.activities.DiscountCardActivity
import com.ellerio.quan.activities.GroupRenewActivity
import com.ellerio.quan.activities.JoinGroupSettingActivity
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.PostUpdateContentRequest
import com.ellerio.quan.network.apireq.request.PostUpdateContentRequest.UpdateContentData
import com.ellerio.quan.network.apireq.request.PostUpdateContentRequest.UpdateContentListener
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils
import kotlinx.coroutines.delay
import app.manager.SettingManager
import org.joda.time.Days
import org.joda.time.Instant
import org.joda.time.Months
import app.checkin3.ReviewStatus
import viewmodel.GroupViewModel

/**
 * 星球信息头部：顶部圆角条、备案提醒及各类通知提示。
 */
@Composable
fun GroupInfoHeader(
    group: Group,
    vm: GroupViewModel = viewModel()
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Starts false and becomes true once, after the delay below; until then Loading is shown
        // in place of the header. Because it is remembered, it keeps its value across
        // recompositions but resets when the header leaves and re-enters composition.
        val unknownType = remember {mutableStateOf(false)}

        // -------------- 顶部圆角条 --------------
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .background(
                    color = Color.White,
                    shape = RoundedCornerShape(
                        topStart = 12.dp, topEnd = 12.dp,
                        bottomStart = 0.dp, bottomEnd = 0.dp
                    )
                )
        )

        // Once the trial has ended, only the 8dp strip above is drawn; the recordation prompt,
        // banners and feature zone are all skipped.
        if(GroupUtils.isGroupTrailEnd(group)) {
            // 试用已结束时不展示后续内容
        } else if (!unknownType.value){

            // 延迟 100ms 后再展示头部内容，期间显示加载中
            LaunchedEffect(1) {
                // The effect's key is the constant 1, so it runs once per entry into composition;
                // setting the state after 100ms triggers recomposition into the final else branch.
                delay(100)
                unknownType.value = true
            }

            Loading()
        } else {

            // observeAsState yields null until the LiveData holds a value, and a null `rs` falls
            // through to addTrailMissionState.
            val rs = vm.groupInfoLiveData.observeAsState().value
            val ctx = LocalContext.current

            // The prompt needs all three: info is loaded, recordation is required, and the status
            // is UNSUBMITTED or REJECTED; any other status shows the trial mission state instead.
            if((rs != null) && (rs.needSubmitRecordation) && ((rs.recordationStatus == ReviewStatus.UNSUBMITTED) || (rs.recordationStatus == ReviewStatus.REJECTED))) {
                Box(
                    modifier = Modifier
                        .background(Color.White)
                        .padding(horizontal = 16.dp, vertical = 12.dp)
                ) {
                    // The reason text depends on the status: REJECTED gets the failed-review
                    // reason, UNSUBMITTED gets the missing-materials reason. The button opens the
                    // submission page with this group's id in the query.
                    DescriptionTrailCard(
                        title = "未通过正式星球申请",
                        desc = if (rs.recordationStatus== ReviewStatus.REJECTED){
                            "原因：资料未通过审核"
                        } else {
                            "原因：缺乏相关资料"
                        },
                        btnTitle = "前往补充资料",
                        onClick = {
                            TBSX5BrowserActivity.start(ctx,
                                "https://web.example/mweb/views/recordations/submit.html?group_id=${group.id}"
                            )
                        }
                    )
                }
            } else {
                addTrailMissionState(vm, group)
            }
            // Both calls run whichever branch above was taken, so banners and the feature zone
            // appear after either the prompt or the mission state.
            addTopBanner(vm, group)
            addFeatureZone(vm, group)
        }
    }
}

@Composable
fun addTopBanner(vm: GroupViewModel, group:Group)
{
    val ctx = LocalContext.current
    // Set by a click on any of TIP 1–3. This hides those tips and makes `result` false, so the
    // later chain (TIP4 and the warnings) is evaluated on the next recomposition.
    val closed = remember {mutableStateOf(false)}
    val payment = group.isPaymentGroup

    val isOwner = GroupUtils.isOwner(group, Session.userId)

    // Until detail results arrive this is null, and every count below falls back to 0L, which
    // keeps TIP 1–3 hidden.
    val shotNum = vm.detailResultLiveData.observeAsState().value

    // Starts as null; any non-null last action suppresses TIP 1–3 entirely.
    val thirdTipTrigger = vm.lastActionFlow.collectAsState(null)

    val createTime = Instant(group.createTime)

    val now = Instant.now()

    // Both modes fall back to false when policies or payment is null, which disables TIP 1–2
    // (deadline) and TIP 3 (period).
    var deadlineMode = group.policies?.payment?.isDeadlineMode ?:false

    var periodMode = group.policies?.payment?.isPeriodMode ?: false

    val thisInstantEnableRenew = Instant(group.enabledRenewTime)
    // Whole days and whole months from enabledRenewTime to now, counted with Joda; for example,
    // renewal enabled 20 days ago gives days = 20, enough for TIP 1's "more than 14" check.
    val days = Days.daysBetween(thisInstantEnableRenew, now).days
    val months = Months.monthsBetween(thisInstantEnableRenew, now)
    val monthsbewteen = months.months

    val monthsCreated = Months.monthsBetween(createTime, now)
    val monthsBewteenCreated = monthsCreated.months

    // The tips are independent ifs, so several can render together; `result` is true only if at
    // least one of them actually rendered.
    var result = if (closed.value || !payment) {
        false
    }
    else if (!isOwner) {
        false
    }
    else if (thirdTipTrigger.value != null) {
        false
    }
    else if(group.isLocked) {
        false
    }
    else if(group.isHighRisk) {
        false
    } else {
        // TIP 1
        var display = false

        val next14dMembers = shotNum?.validityMembersRenewableCount ?: 0L
        // TIP 1 needs deadline mode, more than 14 full days since renewal was enabled, and at
        // least one renewable member.
        if(deadlineMode && (days > 14 && next14dMembers > 0)) {

            NotificationItem(
                title = stringResource(R.string.group_info_header_tips_renew_deadline_before_14, next14dMembers),
                btnTitle = stringResource(R.string.group_info_header_tips_check_detail),
                onClick = {
                    TBSX5BrowserActivity.start(ctx, LinkUrls.membersNotificationsUrl(  group.id), false, false)
                    vm.clearShowFlags()
                    closed.value = true
                }
            )
            display = true
        }

        // TIP 2
        val next1dMembers = shotNum?.validityMembersCount ?: 0L
        // TIP 2 matches only during the eighth whole month since renewal was enabled: 8 months and
        // 29 days still counts, 9 months does not.
        if (deadlineMode && (monthsbewteen == 8 && next1dMembers > 0)) {
            NotificationItem(
                title = stringResource(R.string.group_info_header_tips_renew_deadline_in_7d, next1dMembers),
                btnTitle = stringResource(R.string.group_info_header_tips_check_detail),
                onClick = {
                    TBSX5BrowserActivity.start(ctx, LinkUrls.membersNotificationsUrl(  group.id), false, false)
                    vm.clearShowFlags()
                    closed.value = true
                }
            )
            display = true
        }

        // TIP 3：创建满 8 个月后每 3 个月提醒一次
        var nextRenewWindowSA = (monthsBewteenCreated == 8)
        // Extends the month-8 match to every third month after it: months 8, 11, 14 and so on
        // match, while 9, 10 and 12 do not.
        if (monthsBewteenCreated > 8 && (monthsBewteenCreated - 8) % 3 == 0) {
            nextRenewWindowSA = true
        }

        val nextRenewableWS = shotNum?.next3monthRenewableCount ?:0L
        // TIP 3 also requires period mode, member renewal allowed, and a positive count for the
        // next three months.
        if (periodMode && group.policies.isAllowMemberRenew && nextRenewWindowSA && nextRenewableWS > 0) {
            NotificationItem(
                title =
                stringResource(R.string.group_info_header_tips_renew_deadline_in_7d, nextRenewableWS),
                btnTitle = stringResource(R.string.group_info_header_tips_check_detail),
                onClick = {
                    TBSX5BrowserActivity.start(ctx, LinkUrls.membersNotificationsUrl(  group.id), false, false)
                    vm.clearShowFlags()
                    closed.value = true
                }
            )
            display = true
        }
        // The value of the if-chain's last branch, so `result` reflects whether any tip was drawn.
        display
    }

    // TIP4 shows only when TIP 1–3 drew nothing. It does not change `result`, so a warning from
    // the chain below can appear alongside it.
    if(result == false) {
        // TIP4
        val need = remember {mutableStateOf(false)}
        val joinPromptEligible = isJoinPromptEligible(group)
        // The initial values (pass = false, secondTip = true) keep TIP4 hidden until both flows
        // emit values that allow it.
        val pass = vm.thirdTipFlow.collectAsState(false).value
        val secondTip = vm.secondTipFlow.collectAsState(true).value

        // `need` turns true after a successful request, which hides the prompt for the rest of
        // this composition.
        if (!need.value && joinPromptEligible && pass && !secondTip) {
            NotificationItem(
                title = stringResource(R.string.group_info_join_desc),
                btnTitle = stringResource(R.string.group_info_show_related),
                onClick = {
                    val id = group.id.toLong()

                    val listener = object :
                        UpdateContentListener() {
                        override fun onResult(
                            result: ApiResult,
                            data: UpdateContentData?
                        ) {
                            // On failure, the parsed error message is shown and `need` stays
                            // false, so the prompt remains and can be tapped again.
                            if (result.isFailed) {
                                val errMsg = ErrorParser.getResultMessage(result)
                                ToastUtils.show(errMsg)
                                return
                            }

                            // On success the prompt is hidden and the ViewModel's tip flags are
                            // reset before the confirmation toast.
                            need.value = true
                            vm.resetTipFlags()

                            ToastUtils.show(it.getString(R.string.req_sent))
                        }
                    }

                    val requestBuilder = PostUpdateContentRequest.UpdateContentRequestBuilder(
                        id, listener
                    ).build()

                    RequestTagHandler.sendRequest(it, requestBuilder)
                }
            )
        }
    }

    if(result == false) {
        // The first step of the chain. Managers and partners get an appeal button whose URL comes
        // from the settings manager; everyone else sees a plain warning without an icon.
        result = isGroupHighRisk(group)
        if (result) {
            if (GroupUtils.isManagerOrPartner(group, Session.userId)) {
                WarningItem(
                    title = stringResource(R.string.text_group_admin_violation_title),
                    buttonString = stringResource(R.string.text_group_admin_violation_button_text),
                    onItemClick = {
                        TBSX5BrowserActivity.start(it, SettingManager.getInstance().settings.guidance_support.appeals_url)
                    }
                )
            } else {
                WarningItem(title = stringResource(R.string.text_group_member_violation_title), showIcon = false)
            }
        }
    }

    if (result == false) {
        // The 0L fallback in the date is never used here, because isMemberRenewNeeded already
        // returns false when membershipEndTime is null.
        result = isMemberRenewNeeded(group)
        if (result){
            WarningItem(stringResource(R.string.desc_need_renew, DateUtils2.formatChineseDate(group.userSpecific?.membershipEndTime ?: 0L)), false)
        }
    }

    if(result == false) {
        result = isMemberRenewDisabled(group)
        if(result){
            // Opens the join settings screen with the group looked up from SimpleGroupListManager
            // by id.
            WarningItem(stringResource(R.string.desc_not_allow_renew), onItemClick = {
                JoinGroupSettingActivity.start(it, SimpleGroupListManager.getInstance().get(group.id))
            })
        }
    }

    if(result == false) {
        result = isRenewEligible(group)
        if(result) {
            WarningItem(
                stringResource(R.string.desc_allow_renew),
                onItemClick = {
                    GroupRenewActivity.start(
                        it,
                        SimpleGroupListManager.getInstance().get(group.id)
                    )
                }
            )
        }
    }

    if(result == false) {
        result = isDiscountCardEligible(group)
        // Clicking records now as the last show time and lowers the remaining show count by one;
        // isDiscountCardEligible reads both values later. `result` stays true after the card is
        // closed, so the expired and trial warnings stay skipped.
        val discountClosed = remember {mutableStateOf(false)}
        if (result && !discountClosed.value ){
            WarningItem(stringResource(R.string.desc_allow_discount_card), onItemClick = {
                AppPrefs.getInstance().setLatestShowRenewInviteTime( group.id,DateUtils2.now())
                AppPrefs.getInstance().setRenewGroupShowTimes(group.id, AppPrefs.getInstance().getRenewGroupShowTimes(group.id) - 1)
                DiscountCardActivity.start(it, group.id)
                discountClosed.value = true
            })
        }
    }

    if (result == false) {
        result = isPaymentExpired(group)
        if(result) {
            WarningItem(stringResource(R.string.desc_payment_expired), false)
        }
    }

    if(result == false) {
        // The final step. It leaves `result` unchanged because nothing is checked after it.
        if(isTrialActive(group)){
            val p = DateUtils2.now()

            // Days from now until trial end; a null trialEndTime falls back to now, which gives 0
            // days.
            WarningItem(stringResource(R.string.desc_trial, DateUtils2.daysBetween(p, group.userSpecific.trialEndTime ?: p)))
        }
    }
}

/**
 * Every condition must hold: not locked, not high risk, not a privileged member, a paid group with
 * fewer than 5000 members, no pending renewal, no trial, and at least 20 topics. For example, 4999
 * members with 20 topics passes, but 5000 members or 19 topics fails.
 */
private fun isJoinPromptEligible(group: Group): Boolean {
    if (group.isLocked) {
        return false
    }
    if (group.isHighRisk) {
        return false
    }
    if (GroupUtils.isPrivilegedMember(group, Session.userId)) {
        return false
    }
    if (group.membersCount >= 5000) {
        return false
    }
    if (!group.isPaymentGroup) {
        return false
    }
    if (group.userSpecific.isMembershipNeedRenew) {
        return false
    }
    if (group.userSpecific.trialEndTime != null) {
        return false
    }
    if (group.topicsCount < 20) {
        return false
    }
    return true
}

/**
 * A trial counts as active only when its end time is set and positive; 0 is treated as no trial.
 */
fun isTrialActive(group: Group): Boolean{
    return (((group.userSpecific.trialEndTime != null) && (group.userSpecific.trialEndTime > 0)))
}

/**
 * Steps aside whenever an earlier warning in addTopBanner's chain would apply. After that it
 * requires the current user to be the owner, a paid group in deadline mode, and a remaining show
 * count above zero.
 */
fun isDiscountCardEligible(group: Group): Boolean {
    if(isGroupHighRisk(group)) {return false}

    if(isMemberRenewNeeded(group)){return false}


    if (isMemberRenewDisabled(group)) {
        return false
    }

    if(isRenewEligible(group)) {return false}

    if (!CurrentUserUtils.equalsId(group.owner.id)) {
        return false
    }

    if (!group.isPaymentGroup) {
        return false
    }

    if (group.policies == null || group.policies.payment == null || !group.policies.payment.isDeadlineMode) {
        return false
    }

    if (AppPrefs.getInstance().getRenewGroupShowTimes(group.id) <= 0) {
        return false
    }

    // 距上次展示超过 7 天才再次展示
    if (DateUtils2.daysBetween(
            AppPrefs.getInstance().getLatestShowRenewInviteTime(group.id),
            DateUtils2.now()
        ) <= 7
    ) {
        return false
    }

    return true
}

/**
 * Owner-only. It is false for high-risk groups or when either member-renew case applies; otherwise
 * it follows isAllowRenew.
 */
fun isRenewEligible(group: Group): Boolean {
    if (isGroupHighRisk(group)) {
        return false
    }
    if (isMemberRenewNeeded(group) || isMemberRenewDisabled(group)) {
        return false
    }
    if (!CurrentUserUtils.equalsId(group.owner.id)) {
        return false
    }

    return group.policies.isAllowRenew
}

/**
 * True for the owner of a group that is not high risk and disallows member renewal;
 * isMemberRenewNeeded covers non-owners, so the two never both return true.
 */
fun isMemberRenewDisabled(group: Group): Boolean {
    if(isGroupHighRisk(group)) return false

    if(!CurrentUserUtils.equalsId(group.owner.id)) return false

    return !group.policies.isAllowMemberRenew
}

/**
 * Non-owner case. It needs a membership end time, member renewal disallowed, and the membership
 * flagged as needing renewal.
 */
fun isMemberRenewNeeded(group: Group): Boolean {
    if(isGroupHighRisk(group)) return false
    if(CurrentUserUtils.equalsId(group.owner.id)) return false
    if(group.userSpecific?.membershipEndTime == null) return false

    return !group.policies.isAllowMemberRenew && group.userSpecific.isMembershipNeedRenew
}

fun isPaymentExpired(group: Group): Boolean {
    val payment = group.policies.payment

    // False for invalid payment groups or a missing payment policy, before any other check reads
    // `payment`.
    if(!GroupUtils.isValidPaymentGroup(group) || payment == null ) return false

    if(CurrentUserUtils.isGroupOwner(group)) return false

    if(GroupUtils.isDurationPayInfinite(payment)) return false

    if(!GroupUtils.isDeadlineMode(payment)) return false

    if (isMemberRenewNeeded(group)) return false

    if (isMemberRenewDisabled(group)) return false

    // A null end time means not expired. The comparison is strict, so an end time equal to now is
    // not yet expired.
    val endTime = payment.endTime ?: return false

    return DateUtils2.now() > endTime
}

/**
 * The single high-risk test that every predicate above checks first.
 */
fun isGroupHighRisk(group: Group): Boolean {
    return group.isHighRisk
}
