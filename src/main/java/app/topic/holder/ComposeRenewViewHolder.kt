/*
 * Shows a membership-renewal banner for one group inside a topic list, drawn with Compose in a
 * ComposeView inflated from a layout. On each bind it reads the cached group, the expiry details
 * carried by the item and the group's inviter record, then works out whether the membership has
 * lapsed, which discount applies and which description to show. A per-group DataStore flag records
 * when the user closed the banner, and the banner stays hidden while that flag is set unless the
 * membership has lapsed. Closing also sets an AppPrefs flag and posts a group UPDATE event;
 * tapping renew opens the renewal screen.
 */
package app.topic.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.edit
import app.topics.adapter.ItemData
import app.topics.adapter.TopicViewHolder
import app.topics.adapter.countDownDescription
import app.topics.adapter.guidanceCard
import app.topics.adapter.inviterRenewedCard
import app.topics.adapter.noDiscountRenewCard
import app.topics.adapter.redOnlyDescription
import app.topics.adapter.redTopDescription
import app.topics.adapter.renewCard
import viewmodel.GroupViewModel
import api.events.GroupChangedEvent2
import api.events.GroupEventType
import org.greenrobot.eventbus.EventBus
import com.ellerio.quan.R
import com.ellerio.quan.activities.GroupMemberRenewalActivity
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.network.apireq.request.GetMyGroupExpiredDetailsRequest
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.GroupPreferenceKeys
import com.ellerio.quan.utils.dataStore
import database.DatabaseHolder
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import org.joda.time.Instant

/**
 * view defaults to layoutId inflated against parent without attaching; JvmOverloads also gives
 * Java callers a constructor that omits it.
 */
class ComposeRenewViewHolder @JvmOverloads constructor(
    private val layoutId: Int,
    private val parent: ViewGroup,
    private var view: View = LayoutInflater.from(parent.context).inflate(layoutId, parent, false),
    val groupId: Long,
    val viewModel: GroupViewModel
) : TopicViewHolder(view) {
    private val dataStore = itemView.context.dataStore

    /**
     * The key is built from groupId, so closing the banner in one group leaves other groups'
     * banners visible.
     */
    private val KEY_MANUAL_CLOSE_KEY = GroupPreferenceKeys.manualCloseRenewCardKey(groupId)
    /**
     * Emits true once the banner has been closed by hand and false until then, including when the
     * key was never written.
     */
    private val isMembershipView = dataStore.data.map { prefs ->
        prefs[KEY_MANUAL_CLOSE_KEY] ?: false
    }

    override fun bind(data: ItemData) {
        // The safe cast makes bind do nothing when the layout has no ComposeView under that id.
        val composeView: ComposeView? = itemView.findViewById<View>(R.id.compose_renew_view) as? ComposeView

        composeView?.setContent {
            // When the group is not in FullGroupManager the content stays empty.
            val group = FullGroupManager.getFullGroup(groupId) ?: return@setContent
            val expired = data.obj as? GetMyGroupExpiredDetailsRequest.GetMyGroupExpiredDetailsResponse
            val now = DateTime.now()
            val end = group.userSpecific.validityEndTime
            // Starts true if the membership is flagged as needing renewal or validityEndTime has
            // passed; the countdown's finish callback can later set it true, which recomposes the
            // banner into its lapsed form.
            var isRenew by remember {
                mutableStateOf(
                    group.userSpecific.isMembershipNeedRenew || now.isAfter(end)
                )
            }
            // A missing percentage falls back to 100, which the 1..99 checks below treat as no
            // discount; for example 80 enables the discount and 100 does not.
            val renewalDiscountVal = group.policies?.renewalDiscountPercentage?.toInt() ?: 100
            val advanceDiscountVal = group.policies?.advanceRenewalDiscountPercentage?.toInt() ?: 100
            // Advance renewal: the member may renew, is not yet required to, and the membership
            // has not lapsed.
            val renew = group.userSpecific.isMembershipCanRenew && !group.userSpecific.isMembershipNeedRenew && !isRenew
            val isEnableAdvance = advanceDiscountVal in 1..99
            var isEnable = renewalDiscountVal in 1..99
            val raw= expired?.increasedTopicsCount ?: 0L
            // 如果数字大于9999，则显示为"1w+"，否则显示原数字
            val topicsCountPush = if (raw > 9999) {
                "1w+"
            } else {
                raw.toString()
            }
            val topicsCount = if (group.topicsCount > 9999) {
                group.topicsCount
            } else {
                group.topicsCount
            }
            // remember keeps the same flow across recompositions so collection is not restarted;
            // until the first row arrives the value is null and no inviter card is shown.
            val groupData = remember(groupId) { DatabaseHolder.database.selfGroupInviterDao().observeByGroupId(groupId) }.collectAsState(initial = null)
            val payload = groupData.value
            val now1 = DateUtils2.now()
            // Without expiry details the gap is 0, which produces an empty time text.
            val sinceLatestTopic = if (expired != null) now1 - expired.latestTopicCreateTime else 0L
            val hours = sinceLatestTopic / 3600000
            val days = sinceLatestTopic / (24 * 3600000)
            // For example a gap of 5,400,000 ms gives hours = 1 and takes the under-a-day branch
            // with 1 as the argument.
            val fullTime = when {
                sinceLatestTopic <= 0L -> ""
                sinceLatestTopic < 3600000L -> stringResource(R.string.item_timeline_less_than_hour_ago)
                sinceLatestTopic < 24 * 3600000L -> stringResource(R.string.item_timeline_hour_ago, hours)
                else -> stringResource(R.string.onboarding_screen2_time_ago_days_pattern, days)
            }

            val time = group.userSpecific.membershipEndTime ?: 0L
            val pretime = DateUtils2.daysBetween(time, now1)
            val preFrTime = DateUtils2.daysBetween(group.createTime, now1)

            val isPush = raw > 0

            val isSubTopicsCount = topicsCount > 0

            var renewTitle: @Composable () -> Unit = {}
            var description: @Composable () -> Unit = {}
            // These checks run in order and a later match replaces an earlier description, so the
            // last matching block sets what the card shows.
            if (isRenew && isPush && isSubTopicsCount) {
                description = { redOnlyDescription(stringResource(R.string.renew_text8, pretime, topicsCountPush)) }
            }
            if (isRenew && !isPush && isSubTopicsCount) {
                description = {
                    redTopDescription(
                        stringResource(R.string.renew_text7, pretime),
                        stringResource(R.string.renew_text2, fullTime)
                    )
                }
            }
            if (isRenew && !isPush && !isSubTopicsCount) {
                description = {
                    redOnlyDescription(
                        title = stringResource(R.string.renew_text7, pretime),
                    )
                }
            }
            if (!isRenew && isPush) {
                description = {
                    redTopDescription(
                        stringResource(R.string.renew_text4, preFrTime),
                        stringResource(R.string.renew_text3, topicsCountPush)
                    )
                }
            }
            if (!isRenew) {
                // The end time is shown in local time using the pattern given here.
                val end1 = Instant.ofEpochMilli(end).toDateTime().toString("yyyy年M月d日")
                description = {
                    redTopDescription(stringResource(R.string.renew_text9), stringResource(R.string.renew_text10, end1))
                }
            }

            // Checked last so the countdown description wins whenever advance renewal with a valid
            // discount applies; when the countdown ends it flips isRenew.
            if (renew && isEnableAdvance) {
                description = {
                    countDownDescription(
                        Instant.ofEpochMilli(end)
                    ) {
                        isRenew = true
                    }
                }
            }

            // The initial true hides a non-lapsed banner until DataStore delivers the stored flag,
            // avoiding a flash of a banner that was already closed.
            val membershipViewState = isMembershipView.collectAsState(initial = true)
            // A lapsed membership is always shown, even after a manual close.
            val shouldShowView = isRenew || !membershipViewState.value
            if (!shouldShowView) {
                return@setContent
            }
            if (!group.policies.isAllowMemberRenew) {
                return@setContent
            }
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Writes the flag synchronously so isMembershipView emits true and the banner
                // hides on the next recomposition; the AppPrefs flag and the UPDATE event carry
                // the close outside this holder.
                val onCloseView: () -> Unit = {
                    runBlocking {
                        dataStore.edit { prefs ->
                            prefs[KEY_MANUAL_CLOSE_KEY] = true
                        }
                    }
                    AppPrefs.getInstance()
                        .setHasShowGroupRenewView(group.id, true)
                    EventBus.getDefault().post(
                        GroupChangedEvent2(
                            this@Column,
                            GroupEventType.UPDATE,
                            group
                        )
                    )
                }
                // "renew_banner" is passed to the renewal screen to mark where the flow started.
                val onRenewPath: () -> Unit = {
                    GroupMemberRenewalActivity.start(
                        itemView.context,
                        group,
                        null,
                        "renew_banner"
                    )
                }
                Box(modifier = Modifier.size(12.dp))
                // && binds tighter than ||, so this is advance renewal with a valid advance
                // discount, or a lapsed membership with a valid renewal discount.
                if (renew && isEnableAdvance || (isRenew && isEnable)) {
                    // Advance renewal uses the advance percentage; otherwise the lapsed case uses
                    // the renewal percentage.
                    val pctAdvance =
                        if (renew && isEnableAdvance) advanceDiscountVal else renewalDiscountVal
                    // The close button appears only before the membership lapses, matching the
                    // rule that a lapsed banner cannot be hidden.
                    renewCard(
                        discount = pctAdvance,
                        showClose = !isRenew,
                        onCloseClick = onCloseView,
                        onRenewClick = onRenewPath,
                        descriptionView = description,
                        renewText = if (renew && isEnableAdvance) "立享优惠" else "立即续期"
                    )
                } else {
                    // Used when neither percentage falls in 1..99, for example when the policies
                    // give 100 or nothing.
                    noDiscountRenewCard(
                        showClose = !isRenew,
                        onCloseClick = onCloseView,
                        onRenewClick = onRenewPath,
                        descriptionView = description
                    )
                }
                // Recomposes when the view model publishes new renewal data; a null value or a
                // missing guidance becomes an empty string.
                val topicContent = viewModel.renewalsLiveData.observeAsState()
                val topicContentVal = topicContent.value?.guidance ?: ""
                // An inviter who has renewed takes priority; the owner's guidance card appears
                // only otherwise and only when the text is not blank.
                if (payload != null && payload.renewed) {
                    Box(modifier = Modifier.size(4.dp))
                    inviterRenewedCard(payload.avatar, payload.name)
                } else if (topicContentVal.isNotBlank()) {
                    Box(modifier = Modifier.size(4.dp))
                    guidanceCard(
                        group.owner.avatarUrl,
                        group.owner.name,
                        topicContentVal
                    )
                }
                Box(modifier = Modifier.size(14.dp))
            }
        }
    }
}
