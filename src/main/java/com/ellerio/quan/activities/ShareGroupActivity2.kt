/*
 * Shows a share panel for a group passed in the launch params, filling the title, subtitle and
 * bottom card from the group's payment and distribution policies. Each share button is forwarded
 * to a GroupActions instance, and most also log an analytics event. For payment groups the panel
 * stays invisible until this week's top-3 invitation ranking request returns; other groups animate
 * in at once. checkRenewalPoster separately decides, from a stored last-shown time and month
 * windows, whether to fetch member statistics and then show a short-lived renewal tooltip over the
 * renew-poster button. finish() dismisses that tooltip, and a result from the distribution
 * settings screen reloads and rebinds the group.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.widget.PopupWindow
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.res.ResourcesCompat
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.databinding.ActivityShareGroup2Binding
import com.ellerio.quan.databinding.SubviewRenewalPosterTipBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetGroupInvitationsRankingListRequest
import com.ellerio.quan.network.apireq.request.GetGroupInvitationsRankingListRequest.GetGroupInvitationsRankingListRequestBuilder
import com.ellerio.quan.network.apireq.request.GetGroupInvitationsRankingListRequest.GetGroupInvitationsRankingListResponse
import com.ellerio.quan.network.apireq.request.GetGroupInvitationsRankingListRequest.RankingListItem
import com.ellerio.quan.network.apireq.request.GetGroupMemberStatisticsRequest
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.HtmlUtils
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.PriceFormatter
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewAnimations
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.InvitationsRankingListSummaryView
import app.group.GroupActions
import analytics.EventTracker
import analytics.InviteChannel
import analytics.RoleResolver
import api.ApiResult
import api.ErrorParser
import app.dialog.PromoType
import app.dialog.ShareUrlDialog
import app.checkin3.ExpiryType
import app.checkin3.GroupType
import java.util.Calendar

@StabilityInferred(parameters = 0)
class ShareGroupActivity2 : BaseActivity() {
    private lateinit var binding: ActivityShareGroup2Binding

    /**
     * Set from the launch params in onCreate and replaced in onActivityResult. Every other method
     * reads it unguarded, which is why onCreate finishes before touching any view when extraction
     * fails.
     */
    private lateinit var group: Group
    /**
     * Built once from the group in onCreate. It keeps that instance even after onActivityResult
     * swaps in a reloaded group.
     */
    private lateinit var sharePresenter: GroupActions
    /**
     * Holds the renewal tooltip while it may be showing, so finish() can dismiss it. It stays null
     * until showRenewalPopup gets past all its checks.
     */
    private var renewalPopup: PopupWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Returning here, before binding is inflated, means no lateinit field is ever read on this
        // path.
        if (!extractGroupFromIntent()) {
            finish()
            return
        }

        setupTransparentStatusBar()
        binding = ActivityShareGroup2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        sharePresenter = GroupActions.create(group)

        // setupListeners hides both ranking views, so it must run before loadInviteRanking, whose
        // callback reveals exactly one of them.
        setupListeners()
        bindGroupInfo()
        // Payment groups start the entry animation from the ranking callback instead of here, so
        // the panel appears only once its ranking views are settled.
        if (group.isPaymentGroup) {
            loadInviteRanking()
        } else {
            animateIn()
        }

        // This runs for every group, but its tooltip is shown later and depends on the bottom-card
        // visibility that bindGroupInfo has just set.
        checkRenewalPoster()
    }

    private fun extractGroupFromIntent(): Boolean {
        // Only a Params instance, which only the companion's start builds, is accepted. Anything
        // else passed at launch makes onCreate finish.
        val params = getParam2()
        if (params is Params) {
            group = params.group
            return true
        }
        return false
    }

    /**
     * Lets content draw under a transparent status bar. The layout flags are or-ed into the
     * existing systemUiVisibility instead of replacing it.
     */
    private fun setupTransparentStatusBar() {
        window.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            statusBarColor = Color.TRANSPARENT
            decorView.systemUiVisibility =
                decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }

    /**
     * Runs from onCreate and again after distribution settings change. Each branch therefore sets
     * visibility, clickability, color and drawables explicitly instead of relying on what a
     * previous bind left behind.
     */
    private fun bindGroupInfo() {
        val payment = group.policies.payment
        val isFree = group.type != GroupType.PAY
        val isOwner = GroupUtils.isOwner(group, Session.userId)
        val distribution = group.policies.distribution
        val distributionEnable = group.policies.isDistributionEnable

        if (GroupUtils.isPrivilegedMember(group, Session.userId)) {
            binding.shareGroupExtensionLayout.visibility = View.VISIBLE
        } else {
            binding.shareGroupExtensionLayout.visibility = View.GONE
        }

        // title and subtitle
        binding.tvTitle.setText(if (distributionEnable) R.string.share_group_title else R.string.share_group_title_4)
        binding.tvTitle.setTextColor(getColor(if (distributionEnable) R.color.biz_colorPrimary else R.color.biz_colorTextPrimary))

        // The subtitle is hidden for any group whose type is not PAY, or whose payment policy is
        // null.
        if (isFree || payment == null) {
            binding.tvSubTitle.visibility = View.GONE
        } else {
            if (distributionEnable && distribution != null) {
                binding.tvSubTitle.visibility = View.VISIBLE
                ViewUtils.setCompoundDrawablesRes(binding.tvSubTitle, 0, 0, if (isOwner) R.drawable.ic_small_arrow else 0, 0)

                val rewardPercent = distribution.percentage
                // Worked example: amount 10000 and percentage 30 give rewardFen 3000;
                // commissionPercentage 10 then gives 300 to the platform and 2700 to the owner.
                // Float math followed by toLong truncates fractions. The owner share is taken as
                // the remainder, so the two parts always add up to rewardFen.
                val rewardFen = (payment.amount * rewardPercent / 100.0f).toLong()
                val rewardPlatformFen = (distribution.commissionPercentage * rewardFen / 100.0f).toLong()
                val rewardOwnerFen = rewardFen - rewardPlatformFen
                // 颜色调整
                val color = getColor(R.color.biz_colorPrimary)
                // The values are wrapped as colored HTML, inserted into format strings and parsed
                // by Html.fromHtml, so only the numbers are drawn in the primary color.
                val percent = HtmlUtils.toColoredHtml("$rewardPercent%", color)
                val platformMoney = HtmlUtils.toColoredHtml(PriceFormatter.formatMoneyWithSpace(rewardPlatformFen, false), color)
                val ownerMoney = HtmlUtils.toColoredHtml(PriceFormatter.formatMoneyWithSpace(rewardOwnerFen, false), color)
                // The owner gets a clickable subtitle with an arrow, which opens distribution
                // settings through OnClickListenerImpl. Everyone else gets plain text showing both
                // money amounts.
                if (isOwner) {
                    binding.tvSubTitle.isClickable = true
                    binding.tvSubTitle.setTextColor(ResourcesCompat.getColorStateList(resources, R.color.biz_stateListColorTextPrimaryNoDisable2, null))
                    val text = getString(R.string.share_group_subtitle_4, percent)
                    binding.tvSubTitle.text = Html.fromHtml(text)
                } else {
                    binding.tvSubTitle.isClickable = false
                    binding.tvSubTitle.setTextColor(ResourcesCompat.getColor(resources, R.color.biz_colorTextTips, null))
                    val text = getString(R.string.share_group_subtitle_3, platformMoney, ownerMoney)
                    binding.tvSubTitle.text = Html.fromHtml(text)
                }
            } else {
                // With distribution off or missing, the owner sees no subtitle. Others see fixed
                // text, with drawables cleared because an earlier bind may have set the arrow.
                if (isOwner) {
                    binding.tvSubTitle.visibility = View.GONE
                } else {
                    binding.tvSubTitle.visibility = View.VISIBLE
                    binding.tvSubTitle.isClickable = false
                    binding.tvSubTitle.setTextColor(ResourcesCompat.getColor(resources, R.color.biz_colorTextTips, null))
                    ViewUtils.setCompoundDrawablesRes(binding.tvSubTitle, 0, 0, 0, 0)
                    binding.tvSubTitle.setText(R.string.share_group_subtitle_5)
                }
            }
        }

        // bottom card only for the owner of a paid group
        binding.vBottomCardLayout.visibility = if (!isFree && isOwner) View.VISIBLE else View.GONE
    }

    /**
     * Both animations run for 300 ms. This is called either straight from onCreate or at the end
     * of a successful ranking callback.
     */
    private fun animateIn() {
        ViewAnimations.fadeIn(binding.vBackground, 300)
        ViewAnimations.showBottom(this, binding.vContent, 300)
    }

    /**
     * One listener instance serves all the share buttons and tells them apart by view identity.
     */
    private fun setupListeners() {
        binding.vBackground.setOnClickListener { onBackPressed() }
        binding.vCancel.setOnClickListener { onBackPressed() }
        OnClickListenerImpl().let {
            binding.tvSubTitle.setOnClickListener(it)
            binding.vWeChatInvite.setOnClickListener(it)
            binding.vMoments.setOnClickListener(it)
            binding.vCreateInviteLink.setOnClickListener(it)
            binding.vGenerateGroupQrCode.setOnClickListener(it)
            binding.vCoupon.setOnClickListener(it)
            binding.vRenewPoster.setOnClickListener(it)
            binding.vMiniprogramFreeshare.setOnClickListener(it)
            binding.vMiniprogramWeekfree.setOnClickListener(it)
            binding.vInviteRankingEntry.setOnClickListener(it)
        }
        // The "view all" action opens the ranking page and finishes without the exit animation.
        binding.vInviteRankingSummary.setOnActionListener(object : InvitationsRankingListSummaryView.OnActionListener {
            override fun onViewAll(view: InvitationsRankingListSummaryView) {
                val context = view.context
                TBSX5BrowserActivity.start(context, LinkUrls.rankingListUrl(group.id, Session.userId))
                finish()
            }
        })

        binding.shareGroupExtensionLayout.setOnClickListener {
            EventTracker.trackPromotionalDocumentClick(group.id, "ShareGroupView")
            TBSX5BrowserActivity.start(this, LinkUrls.shortLinkSecond())
        }
        // Both ranking views start hidden. Only loadInviteRanking's callback reveals one, so
        // non-payment groups never show either.
        binding.vInviteRankingEntry.visibility = View.GONE
        binding.vInviteRankingSummary.visibility = View.GONE
    }

    /**
     * The root becomes INVISIBLE, keeping its layout space, until the response arrives. The
     * request asks for at most 3 entries, from the week start given by DateUtils2 up to now.
     */
    private fun loadInviteRanking() {
        binding.vRoot.visibility = View.INVISIBLE
        val callback = object : GetGroupInvitationsRankingListRequest.RankingListResponseBase() {
            override fun onResult(
                result: ApiResult,
                respData: GetGroupInvitationsRankingListResponse?
            ) {
                // A response that arrives after the activity started finishing touches no views.
                if (isFinishing) return
                binding.vRoot.visibility = View.VISIBLE
                // On failure the entry view is shown with its fallback icon. This path returns
                // before the animateIn call at the end, so the root becomes visible without the
                // entry animation.
                if (result.isFailed) {
                    ToastUtils2.postLong(ErrorParser.getResultMessage(result))
                    binding.vInviteRankingEntry.visibility = View.VISIBLE
                    binding.vInviteRankingSummary.visibility = View.GONE
                    bindRankingAvatars(null)
                    return
                }

                // A null response or list becomes empty. The list is copied before sorting so the
                // response's own list is left unchanged. It is sorted ascending by the rankings
                // field.
                var rankings: List<RankingListItem> = respData?.rankingList ?: listOf()
                rankings = ArrayList(rankings).apply {
                    sortWith(RankingComparator)
                }

                val members = ArrayList<Member>()
                // Fewer than three entries show the avatar entry. Items with a null member are
                // skipped, so two rankings where one lacks a member give one avatar. Three or more
                // switch to the summary view.
                if (rankings.size < 3) {
                    binding.vInviteRankingEntry.visibility = View.VISIBLE
                    binding.vInviteRankingSummary.visibility = View.GONE
                    for (ranking in rankings) {
                        ranking.member?.let { members.add(it) }
                    }
                    bindRankingAvatars(members)
                } else {
                    binding.vInviteRankingEntry.visibility = View.GONE
                    binding.vInviteRankingSummary.visibility = View.VISIBLE
                    binding.vInviteRankingSummary.setData(rankings)
                    // The owner's own ranking is cleared. Others get their ranking through a
                    // safe-call chain, which yields null if any link in the response is missing.
                    if (CurrentUserUtils.isGroupOwner(group)) {
                        binding.vInviteRankingSummary.setMeRankings(null)
                    } else {
                        val meRankings = respData?.extra?.userSpecific
                            ?.memberDetails?.rankings
                        binding.vInviteRankingSummary.setMeRankings(meRankings)
                    }
                }

                animateIn()
            }
        }

        GetGroupInvitationsRankingListRequestBuilder(callback, group.id).run {
            setBeginTime(DateUtils2.getWeekStartMillis())
            setEndTime(System.currentTimeMillis())
            setCount(3L)
            RequestTagHandler.instance.sendRequest(this@ShareGroupActivity2, execute())
        }
    }

    /**
     * A null or empty list shows the generic icon instead of avatars. Otherwise up to three slots
     * are filled in order and unused slots are hidden; for example, size 2 shows avatars 1 and 2
     * and hides 3.
     */
    private fun bindRankingAvatars(members: List<Member>?) {
        if (members == null || members.isEmpty()) {
            binding.vInviteRankingIcon.visibility = View.VISIBLE
            binding.vInviteRankingMembers.visibility = View.GONE
        } else {
            binding.vInviteRankingIcon.visibility = View.GONE
            binding.vInviteRankingMembers.visibility = View.VISIBLE
            binding.sdvAvatar01.visibility = View.VISIBLE
            binding.sdvAvatar01.setImageURI(MemberUtils.getDisplayAvatar(members[0]))
            if (members.size >= 2) {
                binding.sdvAvatar02.visibility = View.VISIBLE
                binding.sdvAvatar02.setImageURI(MemberUtils.getDisplayAvatar(members[1]))
            } else {
                binding.sdvAvatar02.visibility = View.GONE
            }
            if (members.size >= 3) {
                binding.sdvAvatar03.visibility = View.VISIBLE
                binding.sdvAvatar03.setImageURI(MemberUtils.getDisplayAvatar(members[2]))
            } else {
                binding.sdvAvatar03.visibility = View.GONE
            }
        }
    }

    companion object {
        /**
         * Private, so only start can build it, and extractGroupFromIntent accepts nothing else.
         */
        private data class Params(
            val group: Group
        )

        /**
         * Captures the caller's context, and onSuccess launches with it rather than with
         * validContext.
         */
        class LaunchCallback(private val context: Context) : FullGroupDelegate.Callback() {
            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                // A null error is shown as the text "null", because toString on a nullable String
                // returns that.
                ToastUtils2.postLong(error.toString())
            }

            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                start(context, group)
            }
        }

        /**
         * Without network it toasts and launches nothing. overridePendingTransition(0, 0) removes
         * the default transition, since the panel animates itself; it does nothing if the context
         * does not resolve to an activity.
         */
        private fun start(context: Context, group: Group) {
            if (!ActivityUtils.isNetworkAvailable(context)) {
                ToastUtils2.postShortRes(R.string.general_network_unavailable_tips)
                return
            }

            BaseActivity.startWithContext(context, ShareGroupActivity2::class.java, Params(group))
            ActivityUtils.getActivity(context)?.overridePendingTransition(0, 0)
        }

        /**
         * Public entry point. It loads the full group first, and LaunchCallback then calls start.
         */
        fun startById(context: Context, groupId: Long) {
            FullGroupDelegate.getFullGroup(ActivityUtils.getActivity(context), groupId, LaunchCallback(context))
        }
    }

    private inner class OnClickListenerImpl : View.OnClickListener {
        override fun onClick(v: View) {
            if (v == binding.tvSubTitle) {
                // Request code 1000 must match the check in onActivityResult, or the group will
                // not be reloaded afterwards.
                GroupDistributionSettingActivity.start(this@ShareGroupActivity2, group, 1000)
            } else if (v == binding.vWeChatInvite) {
                sharePresenter.shareToWechat(this@ShareGroupActivity2)
                shareGroup(InviteChannel.Wechat)
            } else if (v == binding.vMoments) {
                sharePresenter.shareToMoments(this@ShareGroupActivity2)
                shareGroup(InviteChannel.Moments)
            } else if (v == binding.vCreateInviteLink) {
                sharePresenter.shareInviteLink(this@ShareGroupActivity2)
                shareGroup(InviteChannel.InviteUrl)
            } else if (v == binding.vGenerateGroupQrCode) {
                sharePresenter.showQrCode(this@ShareGroupActivity2)
                shareGroup(InviteChannel.GroupQRCode)
            } else if (v == binding.vCoupon) {
                // The coupon text is a formatted resource that embeds this group's coupon URL and
                // is shared through a dialog.
                val shareContent = StringResUtils.getFormattedString(
                    R.string.share_group_coupon_desc,
                    LinkUrls.operationCouponUrl(group.id)
                )
                ShareUrlDialog(
                    this@ShareGroupActivity2,
                    PromoType.COUPON,
                    shareContent
                ).show()
            } else if (v == binding.vRenewPoster) {
                // Leaves the panel at once, skipping the back-press exit animation.
                DiscountCardActivity.start(v.context, group.id)
                finish()
            } else if (v == binding.vMiniprogramFreeshare) {
                sharePresenter.exitGroup(this@ShareGroupActivity2)
            } else if (v == binding.vMiniprogramWeekfree) {
                sharePresenter.dismissGroup(this@ShareGroupActivity2)
            } else if (v == binding.vInviteRankingEntry) {
                TBSX5BrowserActivity.start(v.context, LinkUrls.rankingListUrl(group.id, Session.userId))
                finish()
            }
        }
    }

    /**
     * DEADLINE uses a single window from limit minus 4 months up to limit minus 3 months; a limit
     * of Dec 15 gives Aug 15 to Sep 15. It returns false if the tip was last shown inside the
     * window, and true only if now is inside it. Calendar.add clamps the day of month, so Jan 31
     * plus one month lands at the end of February.
     */
    private fun shouldShowRenewalTip(
        paymentMode: ExpiryType, lastShownTime: Long, limitTime: Long
    ): Boolean {
        val nowTime = DateUtils2.now()
        val calendar = Calendar.getInstance()
        if (paymentMode == ExpiryType.DEADLINE) {
            calendar.timeInMillis = limitTime
            calendar.add(Calendar.MONTH, -4)
            val targetStartTime = calendar.timeInMillis
            calendar.add(Calendar.MONTH, 1)
            val targetEndTime = calendar.timeInMillis
            if (lastShownTime >= targetStartTime && lastShownTime < targetEndTime) {
                return false
            }
            if (nowTime >= targetStartTime && nowTime < targetEndTime) {
                return true
            }
        } else if (paymentMode == ExpiryType.PERIOD) {
            calendar.timeInMillis = limitTime
            calendar.add(Calendar.MONTH, 8)
            var targetStartTime = calendar.timeInMillis
            calendar.add(Calendar.MONTH, 1)
            var targetEndTime = calendar.timeInMillis
            // The loop ends because targetStartTime grows by three months each pass. Any other
            // paymentMode skips both branches and returns false.
            while (nowTime >= targetStartTime) {
                if (lastShownTime >= targetStartTime && lastShownTime < targetEndTime) {
                    return false
                }
                if (nowTime >= targetStartTime && nowTime < targetEndTime) {
                    return true
                }
                calendar.add(Calendar.MONTH, 2)
                targetStartTime = calendar.timeInMillis
                calendar.add(Calendar.MONTH, 1)
                targetEndTime = calendar.timeInMillis
            }
        }
        return false
    }

    /**
     * Cheap local checks run in order, each with an early return. The statistics request is sent
     * only after all of them pass.
     */
    private fun checkRenewalPoster() {
        // Condition 0: only ordinary payment group, low risk group
        if (!group.isPaymentGroup || group.isHighRisk || group.isLocked) {
            return
        }

        // Condition 1: only group owner
        if (!CurrentUserUtils.isGroupOwner(group)) {
            return
        }

        // Condition 2: inside a reminder window in which the tip has not been shown yet
        val appPrefs = AppPrefs.getInstance()
        val lastShownTime = appPrefs.getLastRenewalPosterTipShownTime(group.id)
        // Deadline mode measures from payment.endTime. Period mode measures from group.createTime
        // and also requires member renewal to be allowed. If neither mode applies, the window
        // check is skipped.
        if (group.policies.payment.isDeadlineMode) {
            if (!shouldShowRenewalTip(
                    ExpiryType.DEADLINE, lastShownTime, group.policies.payment.endTime
                )
            ) {
                return
            }
        } else if (group.policies.payment.isPeriodMode) {
            if (!group.policies.isAllowMemberRenew) {
                return
            }
            if (!shouldShowRenewalTip(ExpiryType.PERIOD, lastShownTime, group.createTime)) {
                return
            }
        }

        val callback: GetGroupMemberStatisticsRequest.Listener =
            object : GetGroupMemberStatisticsRequest.Listener() {
                override fun onResult(
                    result: ApiResult, respData: GetGroupMemberStatisticsRequest.RespData?
                ) {
                    // Failed requests and a finishing activity both drop the result silently.
                    if (result.isFailed) {
                        return
                    }
                    if (isFinishing) {
                        return
                    }
                    // Condition 3: renewable members more than 0
                    val renewableCount: Long = if (group.policies.payment.isDeadlineMode) {
                        respData?.validityMembersRenewableCount
                    } else {
                        respData?.next3monthRenewableCount
                    } ?: 0L

                    // After this one-second delay the activity may be gone, which is why
                    // showRenewalPopup checks that it is still alive.
                    MainHandler.postDelayed({ showRenewalPopup(renewableCount) }, 1000)
                }
            }
        GetGroupMemberStatisticsRequest.Builder(
            group.id, callback
        ).run {
            RequestTagHandler.instance.sendRequest(
                this@ShareGroupActivity2, execute()
            )
        }
    }

    private fun showRenewalPopup(renewableCount: Long) {
        // Counts of zero or below show nothing and leave the stored last-shown time unchanged.
        if (renewableCount <= 0) {
            return
        }

        // Condition 4: alive activity
        if (!ActivityUtils.isAlive(this)) {
            return
        }

        // Condition 5: check if the bottom card is displayed
        if (binding.vBottomCardLayout.visibility != View.VISIBLE) {
            return
        }

        // Render popup window
        val view = SubviewRenewalPosterTipBinding.inflate(LayoutInflater.from(this))
        view.tvTips.text = StringResUtils.getFormattedString(R.string.share_group_renewal_tips2, renewableCount)
        val popup = PopupWindow(this).apply {
            contentView = view.root.apply {
                setOnClickListener { dismiss() }
            }
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A background drawable together with isOutsideTouchable lets a touch outside the
            // popup dismiss it. A tap on the content also dismisses it.
            setBackgroundDrawable(ColorDrawable())
            //点击外部popupwindow消失
            isOutsideTouchable = true
        }
        // Both measure specs of 0 are UNSPECIFIED, so measuredWidth gives the content's natural
        // width before the popup is shown.
        view.root.measure(0, 0)
        val popupWidth = view.root.measuredWidth
        // Worked example: a 300 px popup over a 100 px button gives xOff -100, centering the popup
        // on the button. yOff of -16 dp lifts it to overlap the button's bottom edge.
        val xOff =
            -(0.5 * (popupWidth - binding.vRenewPoster.width)).toInt() // 使 Tool Tip 居中显示
        val yOff = DensityUtils.dpToPx(-16.0f).toInt()
        popup.showAsDropDown(binding.vRenewPoster, xOff, yOff)
        // Kept so finish() can dismiss it. The last-shown time is saved next, so the same window
        // will not show the tip again.
        renewalPopup = popup

        // Update last shown time
        AppPrefs.getInstance().setLastRenewalPosterTipShownTime(group.id, DateUtils2.now())

        // Auto hide after 3 seconds
        MainHandler.postDelayed({
            // The auto-hide after 3000 ms does nothing if the activity is gone or the popup has
            // already been dismissed by a tap or by finish().
            if (ActivityUtils.isAlive(this)) {
                if (popup.isShowing) {
                    popup.dismiss()
                }
            }
        }, 3000)
    }

    /**
     * Logs the chosen channel together with the current user's role in the group.
     */
    private fun shareGroup(shareType: InviteChannel) {
        val roleType = RoleResolver.getGroupRole(group)
        EventTracker.trackShareGroupInviteClick(group, shareType, roleType)
    }

    /**
     * Used for back, a background tap and cancel. The fade takes 295 ms against the 300 ms slide,
     * and finish runs when the slide ends, guarded so repeated presses do not finish twice.
     */
    override fun onBackPressed() {
        ViewAnimations.fadeOut(binding.vBackground, 295)
        ViewAnimations.hideLeft(this, binding.vContent, 300, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                if (!isFinishing) {
                    finish()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from distribution settings, using request code 1000, triggers a
        // reload, and only for payment groups.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            if (group.isPaymentGroup) {
                FullGroupDelegate.getFullGroup(
                    this, group.id, object : FullGroupDelegate.Callback() {
                        override fun onSuccess(
                            validContext: Context, group: Group, isFromServer: Boolean
                        ) {
                            // On success the group field is replaced and the text is rebound.
                            // sharePresenter keeps the group it was built with. A failure keeps
                            // the old group and shows nothing.
                            if (isFinishing) {
                                return
                            }
                            this@ShareGroupActivity2.group = group
                            bindGroupInfo()
                        }

                        override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                        }
                    }, true
                )
            }
        }
    }

    /**
     * The tooltip is dismissed before the window goes away, covering every exit path, including
     * the direct finish calls from link clicks.
     */
    override fun finish() {
        renewalPopup?.dismiss()
        renewalPopup = null
        super.finish()
    }

    /**
     * Sorts ascending by the rankings field using its natural compareTo order.
     */
    private object RankingComparator : Comparator<RankingListItem> {
        override fun compare(o1: RankingListItem, o2: RankingListItem): Int {
            return o1.rankings.compareTo(o2.rankings)
        }
    }
}
