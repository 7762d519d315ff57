/*
 * Shows and edits a group's join settings: whether new members may join, whether joining needs
 * examination, member renewal, daily price, the payment setup row and a discount entrance. The
 * group arrives as the fragment param in onCreateView, then onViewCreated wires the clicks and
 * renders everything through updateViews. Most toggles only forward to the host through Listener,
 * which is taken from the attached context. The examination toggle sends its own update request,
 * and the renewal toggle opens a dialog activity. EventBus registration spans onAttach to
 * onDetach, and each event replaces mGroup and re-renders only its own part of the screen.
 */
package com.ellerio.quan.fragments

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import com.ellerio.quan.R
import com.ellerio.quan.activities.ComposeDialogActivity
import com.ellerio.quan.activities.DiscountCardActivity
import com.ellerio.quan.activities.GroupUpdateRenewFailedEvent
import com.ellerio.quan.activities.GroupUpdatedEvent
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.databinding.FragmentJoinGroupSettingBinding
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.SwitchView
import app.checkin3.GroupType
import api.events.GroupChangedEvent2
import account.session.UpdateGroupDelegate
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class JoinGroupSettingFragment : BaseFragment() {

    /**
     * Set in onAttach only when the context implements Listener, otherwise null, so every
     * forwarded action silently does nothing; cleared again in onDetach.
     */
    private var mListener: Listener? = null
    /**
     * Assigned from the param in onCreateView, then replaced by the event handlers and by a
     * successful examination update; any access before onCreateView throws because it is lateinit.
     */
    public lateinit var mGroup: Group
    /**
     * Non-null only between onCreateView and onDestroyView; every access uses ?. so updates that
     * arrive after the view is gone do nothing.
     */
    private var views: FragmentJoinGroupSettingBinding? = null

    /**
     * Returns early without a binding. Note that updateExamineSwitchView renders from mGroup,
     * while the rest renders from the group argument, so callers should pass mGroup or update it
     * first.
     */
    public fun updateViews(group: Group) {
        val statusClosedView = views?.mStatusClosedView ?: return
        val statusOpenedView = views?.mStatusOpenedView ?: return
        val joining = group.allowJoin()
        ViewUtils.setVisibilityIfChanged(statusClosedView, if (joining) View.GONE else View.VISIBLE)
        ViewUtils.setVisibilityIfChanged(statusOpenedView, if (joining) View.VISIBLE else View.GONE)
        updateExamineSwitchView()
        updateDiscountView(group)

        // The switch is inverted: checked means new members are rejected, e.g. allowJoin() true
        // leaves it unchecked.
        views?.switchRejectNewMember?.isChecked = !joining
        // Closed state: the expiration notice is filled only for a valid payment group with a
        // non-null, non-infinite payment; in every other case it is hidden.
        if (!joining) {
            val payment = group.policies.payment
            if (GroupUtils.isValidPaymentGroup(group) && payment != null &&
                !GroupUtils.isDurationPayInfinite(payment)
            ) {
                val endTime = payment.endTime
                views?.mExpirationTimeNoticeTextView?.text =
                    getString(R.string.notice_tip_expiration_time, DateUtils2.formatSlashDate(endTime))
            } else {
                // hide this
                ViewUtils.setVisibilityIfChanged(views?.mExpirationTimeNoticeTextView, View.GONE)
            }
        } else {
            // 免费的群，隐藏掉 群成员邀请分享通知设置
            if (group.type == GroupType.FREE) {
                views?.groupingNotifyLayout?.visibility = View.GONE
            } else {
                views?.groupingNotifyLayout?.visibility = View.VISIBLE
            }
            // Payment and daily price rows are refreshed only while joining is open.
            updateSetPaymentView(group)
            updateDailyPriceView(group)
        }
    }

    /**
     * Called once from onViewCreated, after the binding exists.
     */
    private fun setupClicks() {
        views?.mToolbar?.setOnBackClickListener { onBackPressed() }
        views?.mNeedExamineSwitchView?.setListener { _, isChecked ->
            setNeedExamine(isChecked)
        }
        // Inverted again: checking "reject" asks the host to disallow joining.
        views?.switchRejectNewMember?.setListener { view, isChecked ->
            setAllowJoinInGroup(!isChecked)
        }
        // The renewal switch changes nothing itself; the change goes through a dialog, and
        // GroupUpdateRenewFailedEvent is what puts the switch back.
        views?.mMemberRenewSwitchView?.setListener { view, isChecked ->
            showSwitchMemberRenewStatusDialog(view, isChecked)
        }
        views?.swDailyPrice?.setListener { _, isChecked ->
            setDailyPriceEnable(isChecked)
        }

        views?.mSetPaymentView?.setOnClickListener {
            this@JoinGroupSettingFragment.mListener?.onSetPayment()
        }

        views?.mDiscountLabelTextView?.setOnClickListener {
            // The stored flag is what updateDiscountView negates to decide whether the red dot
            // shows.
            AppPrefs.getInstance().setOneTimeRedDot(OneTimeRenewalRedDotKey, true)
            DiscountCardActivity.start(it.context, this.mGroup.id)
        }
        // Lives in the closed-state view and asks the host to allow joining again.
        views?.btnReOpen?.setOnClickListener {
            this@JoinGroupSettingFragment.setAllowJoinInGroup(true)
        }
        views?.groupingNotifyLayout?.setOnClickListener {
            TBSX5BrowserActivity.start(
                it.context,
                LinkUrls.membersNotificationsUrl(mGroup.id),
                false,
                false
            )
        }
    }

    /**
     * A value that already equals the stored policy launches nothing, e.g. when code resets the
     * switch to the group's state.
     */
    private fun showSwitchMemberRenewStatusDialog(view: SwitchView, isChecked: Boolean) {
        // check state change
        if (isChecked == mGroup.policies.isAllowMemberRenew) return
        // dialog check
        ComposeDialogActivity.launchGroupRenewDialog(view.context, mGroup.id, isChecked)
    }

    /**
     * Visible only when the payment is not in deadline mode, the group is not free and the
     * duration is not infinite. A missing payment counts as false for each check, so a non-free
     * group with no payment shows the switch unchecked.
     */
    private fun updateDailyPriceView(group: Group) {
        val parent = views?.swDailyPrice ?: return
        val modeValue = group.policies?.payment?.isDeadlineMode ?: false
        val isDurationInfinite = group.policies?.payment?.isDurationInfinite ?: false
        val visibility = (!modeValue && !group.isFreeGroup && !isDurationInfinite)
        parent.visibility = if (visibility) View.VISIBLE else View.GONE

        views?.swDailyPrice?.isChecked = group.policies?.payment?.isDailyPriceEnabled ?: false
    }

    /**
     * Hides the label first, then returns at each disqualifying case, so the label ends visible
     * only when both checks pass.
     */
    private fun updateDiscountView(g: Group?) {
        if (g == null) return

        // Not valid payment group:
        //  - Hide the discount entrance layout.
        ViewUtils.setVisibilityIfChanged(views?.mDiscountLabelTextView, View.GONE)
        val payment = g.policies.payment
        if (!GroupUtils.isValidPaymentGroup(g) || payment == null) return

        // Infinite payment group:
        //  - Hide the discount entrance layout.
        if (GroupUtils.isInfiniteDuration(payment.duration)) return

        ViewUtils.setVisibilityIfChanged(views?.mDiscountLabelTextView, View.VISIBLE)
        views?.mDiscountLabelTextView?.setRedDotVisible(!AppPrefs.getInstance().isOneTimeRedDot(OneTimeRenewalRedDotKey))
    }

    /**
     * Renders from mGroup rather than a parameter, so onSuccess assigns mGroup before calling it.
     * Both subtitle states get the same text.
     */
    private fun updateExamineSwitchView() {
        val g = mGroup
        val needExamine = g.policies.isNeedsExamine
        val isPaymentGroup = g.isPaymentGroup

        // Example: a non-payment group with examination off hides the switch.
        if (isPaymentGroup || needExamine) {
            views?.mNeedExamineSwitchView?.isChecked = needExamine
            val content = StringResUtils.getString(
                if (g.isPaymentGroup) R.string.prompt_examine_payment_group_description
                else R.string.prompt_examine_group_description
            )
            views?.mNeedExamineSwitchView?.setSubtitles(content, content)
        } else {
            views?.mNeedExamineSwitchView?.visibility = View.GONE
        }
    }

    /**
     * Nothing is sent when the switch matches the stored policy. For non-payment groups a confirm
     * dialog comes first; Cancel re-renders from mGroup, which still holds the old policy, so the
     * switch reverts.
     */
    private fun setNeedExamine(needExamine: Boolean) {
        val context = context ?: return
        if (needExamine == mGroup.policies.isNeedsExamine) return

        if (mGroup.isPaymentGroup) {
            // 付费群开启审核时，不出提示框
            sendExamReq(context, this, needExamine)
        } else {
            AlertDialogPlus(context).apply {
                setMessage(this@JoinGroupSettingFragment.getString(R.string.prompt_need_examine))

                setPositiveButton(this@JoinGroupSettingFragment.getString(R.string.confirm_enable)) {
                    sendExamReq(context, this@JoinGroupSettingFragment, needExamine)
                }
                setNegativeButton(this@JoinGroupSettingFragment.getString(R.string.cancel)) {
                    this@JoinGroupSettingFragment.updateExamineSwitchView()
                }
                show()
            }
        }
    }

    /**
     * Builds a request that sets only needExamine and sends it for this group's id. The callbacks
     * check the fragment's lifecycle before touching views.
     */
    private fun sendExamReq(context: Context, fragment: JoinGroupSettingFragment, needExamine: Boolean) {
        val delegate = UpdateGroupDelegate.create(context, TAG, fragment)
        delegate.request.setNeedExamine(needExamine)
        delegate.updateGroup(
            fragment.mGroup.id,
            object : UpdateGroupDelegate.UpdateGroupCallback() {
                override fun onFailure(error: String) {
                    // 在网络请求返回的时候，判断如果fragment已经被销毁了，直接返回
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        return
                    }
                    if (!TextUtils.isEmpty(error)) ToastUtils2.postShort(error)
                    // mGroup is unchanged on failure, so re-rendering puts the switch back to the
                    // stored policy.
                    updateExamineSwitchView()
                }

                override fun onSuccess(group: Group) {
                    // Assigned before the lifecycle check so the fragment keeps the server's group
                    // even when it is no longer displayed.
                    mGroup = group
                    if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) return
                    updateExamineSwitchView()
                }
            }
        )
    }

    /**
     * Only forwards to the host; the view is refreshed later through updateViews or events.
     */
    private fun setAllowJoinInGroup(isOpen: Boolean) {
        mListener?.onAllowJoinGroup(isOpen)
    }

    private fun setDailyPriceEnable(isDailyPriceEnable: Boolean) {
        mListener?.onSetDailyPriceEnable(isDailyPriceEnable)
    }

    /**
     * Builds the row text as "<period label>(<unit description>)", with the period label chosen by
     * deadline mode.
     */
    private fun updateSetPaymentView(group: Group?) {
        if (group == null) return

        val payment = group.policies.payment
        // Not valid payment group:
        //  - Hide the payment setting views.
        if (!GroupUtils.isValidPaymentGroup(group) || payment == null) {

            ViewUtils.setVisibilityIfChanged(views?.mSetPaymentView, View.GONE)
            ViewUtils.setVisibilityIfChanged(views?.mMemberRenewSwitchView, View.GONE)
            return
        }

        ViewUtils.setVisibilityIfChanged(views?.mSetPaymentView, View.VISIBLE)
        val builder = StringBuilder()
        var isDeadlineMode = GroupUtils.isDeadlineMode(payment)
        val payPeriod = getString(if (isDeadlineMode) R.string.payment_status_deadline_mode else R.string.columnar_pay_period)
        builder.append(payPeriod)

        // update renewal style layout vis + value
        ViewUtils.setVisibilityIfChanged(
            views?.mMemberRenewSwitchView,
            if (isDeadlineMode) View.GONE else View.VISIBLE
        )
        views?.mMemberRenewSwitchView?.isChecked = group.policies.isAllowMemberRenew

        builder.append('(')
        builder.append(GroupUtils.getDurationUnitDesc(payment))
        builder.append(')')

        views?.mPaymentTypeTextView?.text = builder.toString()

        // Infinite duration drops the validity notice, sets the row height to 55dp and vertically
        // centres the type text within it.
        if (GroupUtils.isDurationPayInfinite(payment)) {
            ViewUtils.setVisibilityIfChanged(views?.mPaymentIndateNoticeTextView, View.GONE)
            val layoutParams = views?.mSetPaymentView?.layoutParams
            layoutParams?.height = DensityUtils.dpToPxInt(context, 55f)
            views?.mSetPaymentView?.layoutParams = layoutParams

            val paymentTypeLayoutParams = views?.mPaymentTypeTextView?.layoutParams
            if (paymentTypeLayoutParams is RelativeLayout.LayoutParams) {
                paymentTypeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL)
                views?.mPaymentTypeTextView?.layoutParams = paymentTypeLayoutParams
            }

        } else {
            ViewUtils.setVisibilityIfChanged(views?.mPaymentIndateNoticeTextView, View.VISIBLE)
            // Period mode shows the duration number; otherwise the notice shows the end date
            // formatted as month and day.
            if (payment.isPeriodMode) {
                val durationNum = GroupUtils.getDurationNumber(payment.duration)
                views?.mPaymentIndateNoticeTextView?.text = resources.getString(R.string.payment_indate_notice_format5, durationNum)
            } else {
                val date = DateUtils2.formatWithTemplate("M月d日", payment.endTime)
                views?.mPaymentIndateNoticeTextView?.text = resources.getString(R.string.payment_indate_notice_format2, date)
            }
        }
    }

    /**
     * The param is the Group passed by createFragment; if it is anything else, no view is created
     * and onViewCreated is not called.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val param = param
        if (param !is Group) return null

        mGroup = param
        views = FragmentJoinGroupSettingBinding.inflate(inflater, container, false)
        return views?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clicks are wired before the first render.
        setupClicks()
        updateViews(mGroup)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so that later updates become no-ops.
        views = null
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // register is called only when isRegistered(this) returns false, so a repeated attach does
        // not register twice.
        val bus = EventBus.getDefault()
        // register is called only when isRegistered(this) returns false, so a repeated attach
        // does not call it twice.
        if (!bus.isRegistered(this)) bus.register(this)
        mListener = context as? Listener
    }

    public override fun onDetach() {
        // Unregisters before super and clears the listener, so no event or host call reaches a
        // detached fragment.
        EventBus.getDefault().unregister(this)
        super.onDetach()
        mListener = null
    }

    /**
     * Back is delegated to the host instead of being handled here.
     */
    override fun onBackPressed() {
        this.mListener?.onJoinGroupSettingFragmentBack()
    }

    /**
     * Implemented by the host context; each method receives one user action from this screen.
     */
    public interface Listener {
        fun onJoinGroupSettingFragmentBack()
        fun onSetDailyPriceEnable(isDailyPriceEnable: Boolean)
        fun onSetPayment()
        fun onAllowJoinGroup(isOpen: Boolean)
    }

    /**
     * Reacts only when the event lists this group's id, and a null list returns early. The full
     * group is then reloaded from FullGroupManager, and only the discount view is refreshed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGroupEvent(event: GroupChangedEvent2) {
        event.groups
            ?.filter { it.id == mGroup.id }
            ?.firstOrNull()
            ?: return

        val fullGroup = FullGroupManager.getFullGroup(mGroup.id) ?: return
        this.mGroup = fullGroup
        updateDiscountView(mGroup)
    }

    /**
     * Events for other groups are ignored. For this group, mGroup is replaced and only the payment
     * section is re-rendered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: GroupUpdatedEvent) {
        if (event.group.id != this.mGroup.id) return
        this.mGroup = event.group
        updateSetPaymentView(this.mGroup)
    }

    /**
     * Restores the renewal switch to the event's old state; mGroup itself is left untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onEvent(event: GroupUpdateRenewFailedEvent) {
        if (this.mGroup.id != event.groupId) return
        views?.mMemberRenewSwitchView?.isChecked = event.oldStateEnableRenew
    }

    companion object {
        /**
         * Tag passed to UpdateGroupDelegate.create.
         */
        private val TAG = "JoinGroupSettingFragment"
        /**
         * AppPrefs key for the discount entrance red dot, set on click and read in
         * updateDiscountView.
         */
        private val OneTimeRenewalRedDotKey = "OneTimeRenewalRedDotKey"

        @JvmStatic
        fun newInstance(context: Context, group: Group): JoinGroupSettingFragment {
            return createFragment(context, group)
        }

        @JvmStatic
        fun createFragment(context: Context, group: Group): JoinGroupSettingFragment {
            return newInstanceWithParam(
                context,
                JoinGroupSettingFragment::class.java, group
            )
        }
    }

}
