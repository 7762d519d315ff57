/*
 * Shows the checklist of conditions a group must meet before it can apply for an upgrade, and lets
 * the user act on each one. onCreate reads the group id and loads the full group. Only when the
 * group arrives does showContent inflate the layout, request the application status and register
 * for group-change events. The status callback binds the views, and refreshConditions then sets
 * each ConditionView's button from group counts, local storage, identity and session state. The
 * submit button's enabled state is derived from three of those buttons, while onStart, onResume
 * and GroupChangedEvent2 each trigger a fresh computation.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import com.tencent.mmkv.MMKV
import com.ellerio.quan.R
import analytics.EventTracker
import api.ApiResult
import api.ErrorParser
import api.events.GroupChangedEvent2
import app.manager.IdentityManager
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GroupApplicationStatusRequest.StatusData
import com.ellerio.quan.network.apireq.request.GroupApplicationStatusRequest.StatusListener
import com.ellerio.quan.network.apireq.request.GroupApplicationStatusRequest.StatusParams
import com.ellerio.quan.network.apireq.request.SettingGroupMemberRegisterRequest.MemberRegisterBuilder
import com.ellerio.quan.network.apireq.request.SettingGroupMemberRegisterRequest.MemberRegisterListener
import com.ellerio.quan.network.apireq.request.SettingGroupMemberRegisterRequest.MemberRegisterRespData
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewUtils
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.ConditionView
import com.ellerio.quan.views.ConditionView.ButtonStatus
import com.ellerio.quan.views.XmqToolbar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 升级圈子的条件页
 */
class UpgradeGroupConditionsActivity : BaseActivity() {

    /**
     * Set only by readGroupIdExtra, which rejects values of zero or below, so later code can use
     * it without checking.
     */
    private var groupId = 0L
    /**
     * Stays null until a FullGroupDelegate success callback stores it; refreshConditions does
     * nothing while it is null.
     */
    private var group: Group? = null

    // 待提交，审核中，未通过
    private val statusUnsubmitted = "unsubmitted"
    /**
     * These strings are compared with the server's statusValue; any other value leaves the submit
     * button's text and alpha as the layout set them.
     */
    private val statusInReview = "inreview"
    private val statusRejected = "rejected"
    /**
     * Drives the submit button's label, its alpha, whether agreementCondition is shown and whether
     * submitting is blocked.
     */
    private var upgradeStatus: String = statusUnsubmitted

    /**
     * These view fields stay null until bindViews runs after the first status result, so every use
     * goes through a safe call.
     */
    private var topicCondition: ConditionView? = null
    private var shareCondition: ConditionView? = null
    private var identityCondition: ConditionView? = null
    private var phoneCondition: ConditionView? = null
    private var agreementCondition: ConditionView? = null
    private var infoCondition: ConditionView? = null
    private var openRegisterCondition: ConditionView? = null
    private var submitButton: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing holder or a non-positive id ends the activity before any loading starts.
        val gotGroupId = readGroupIdExtra()
        if (!gotGroupId) {
            finish()
            return
        }

        // The group is loaded first because showContent needs it; on failure the error is shown as
        // a toast and the activity closes.
        FullGroupDelegate.getFullGroup(this, groupId, object : FullGroupDelegate.Callback() {
            override fun startGetFromServer(validContext: Context) {}
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                this@UpgradeGroupConditionsActivity.group = group
                showContent()
            }

            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                ToastUtils2.postLong("" + error)
                finish()
            }
        }, true)
    }

    private fun showContent() {
        val group = this.group
        // The callback can arrive after the activity is destroyed, when the state is no longer at
        // least CREATED, so it closes instead of inflating a layout.
        if (group == null || !lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            finish()
            return
        }
        window.statusBarColor = resources.getColor(R.color.page_background)
        window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        // bindViews looks up views by id, so it only works after this call; the status request
        // below is what leads to bindViews.
        setContentView(R.layout.upgrade_group_conditions_activity)
        fetchUpgradeStatus()
        EventBus.getDefault().register(this)
    }

    /**
     * Called from showContent and from every successful reload in onStart, so each result binds
     * all views and listeners again.
     */
    private fun fetchUpgradeStatus() {
        val listener: StatusListener =
                object : StatusListener() {
                    override fun onResult(result: ApiResult, data: StatusData?) {
                        if (result.isFailed()) {
                            ToastUtils2.postShort(ErrorParser.getResultMessage(result))
                            finish()
                            return
                        }
                        // Guards against a result that arrives after destruction, the same way
                        // showContent does.
                        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                            finish()
                            return
                        }

                        // A null response or null statusValue counts as unsubmitted.
                        upgradeStatus = data?.statusValue ?: statusUnsubmitted
                        // Must run before refreshConditions, which writes to the fields bindViews
                        // fills in.
                        bindViews()
                        refreshConditions()
                    }
                }
        val builder = StatusParams(groupId, listener)
        val req = builder.execute()
        RequestTagHandler.instance.sendRequest(this, req)
    }

    private fun bindViews() {
        (findViewById<View>(R.id.toolbar) as? XmqToolbar)?.setOnBackClickListener {
            onBackPressed()
        }

        identityCondition = findViewById<View>(R.id.identity_condition) as? ConditionView
        // Only identity, phone, agreement and share titles get the highlight; info, topic and
        // open-register keep plain titles.
        highlightTitle(identityCondition)
        phoneCondition = findViewById<View>(R.id.phone_condition) as? ConditionView
        highlightTitle(phoneCondition)
        agreementCondition = findViewById<View>(R.id.agreement_condition) as? ConditionView
        highlightTitle(agreementCondition)
        shareCondition = findViewById<View>(R.id.share_condition) as? ConditionView
        highlightTitle(shareCondition)
        infoCondition = findViewById<View>(R.id.info_condition) as? ConditionView
        topicCondition = findViewById<View>(R.id.topic_condition) as? ConditionView
        openRegisterCondition = findViewById<View>(R.id.open_register_condition) as? ConditionView
        val listener = ConditionClickListener()
        topicCondition?.setOnActionListener(listener)
        shareCondition?.setOnActionListener(listener)
        identityCondition?.setOnActionListener(listener)
        phoneCondition?.setOnActionListener(listener)
        agreementCondition?.setOnActionListener(listener)
        infoCondition?.setOnActionListener(listener)
        openRegisterCondition?.setOnActionListener(listener)

        // Both must hold: a rejected free group, or a payment group that is unsubmitted or in
        // review, hides the agreement row.
        if (upgradeStatus == statusRejected && group?.isPaymentGroup() == true) {
            agreementCondition?.visibility = View.VISIBLE
        } else {
            agreementCondition?.visibility = View.GONE
        }

        // These two rows depend only on the group type, not on the application status.
        if (group?.isPaymentGroup() == true) {
            infoCondition?.visibility = View.VISIBLE
            openRegisterCondition?.visibility = View.VISIBLE
        } else {
            infoCondition?.visibility = View.GONE
            openRegisterCondition?.visibility = View.GONE
        }

        submitButton = findViewById<View>(R.id.upgrade_button) as? TextView
        submitButton?.setOnClickListener { view ->
            onUpgradeSubmitClick()
        }
        if (upgradeStatus == statusRejected) {
            submitButton?.text = getString(R.string.re_apply)
            submitButton?.alpha = 1f
        } else if (upgradeStatus == statusUnsubmitted) {
            submitButton?.text = getString(R.string.upgrade_city_immediately)
            submitButton?.alpha = 1f
        } else if (upgradeStatus == statusInReview) {
            submitButton?.text = getString(R.string.check)
            // Half alpha marks the in-review state; updateSubmitButton also disables the button in
            // that case.
            submitButton?.alpha = 0.5f
        }

        val main: View? = findViewById(R.id.ll_main)
        // Main content gets a minimum height of the screen height minus 283dp in pixels; for
        // example, if dpToPx returns 849 on a 2000px screen, the minimum is 1151px.
        val screenHeight = DeviceInfo.getScreenHeight(this)
        val neededHeight = DensityUtils.dpToPx(283f)
        val minHeight = (screenHeight - neededHeight).toInt()
        main?.minimumHeight = minHeight
    }

    /**
     * Only the topic condition decides whether a confirmation dialog appears. Share, identity and
     * phone decide whether the button is enabled at all. Both paths open GroupUpgradeActivity with
     * the same tracking call.
     */
    private fun onUpgradeSubmitClick() {
        if (topicCondition?.getButtonStatus() === ButtonStatus.DONE) {
            // Returns without doing anything if the group has not loaded.
            val longId = group?.id?.toLong() ?: return
            GroupUpgradeActivity.start(this@UpgradeGroupConditionsActivity, longId)
            EventTracker.trackTrialApplyClick(longId, "GetUpgradeStatusView")
        } else {
            val builder = AlertDialogPlus(this)
            builder.setMessage(R.string.still_not_meet_conditions_are_you_sure)
            builder.setNegativeButton(R.string.cancel, null)
            builder.setPositiveButton(
                    R.string.go_on
            ) {
                val longId = group?.id?.toLong() ?: return@setPositiveButton
                GroupUpgradeActivity.start(this@UpgradeGroupConditionsActivity, longId)
                EventTracker.trackTrialApplyClick(longId, "GetUpgradeStatusView")
            }
            builder.show()
        }
    }

    /**
     * Re-reads every source each time, so it can run repeatedly from the status callback, onResume
     * and change events without side effects beyond the views.
     */
    private fun refreshConditions() {
        val group = this.group ?: return

        // 发布20篇话题
        topicCondition?.setButtonStatus(if (group.topicsCount >= 20) ButtonStatus.DONE else ButtonStatus.TO_PUBLISH)

        // 是否已开通注册通道
        val hasOpenedRegisterChannel = MMKV.defaultMMKV().decodeBool("open_register_$groupId")
        // Neither state is DONE, so this row never counts as met; it only switches between open
        // and invite actions.
        openRegisterCondition?.setButtonStatus(if (hasOpenedRegisterChannel) ButtonStatus.TO_DO_IT_INVITE else ButtonStatus.TO_DO_IT_OPEN)

        // 邀请20个人
        shareCondition?.setButtonStatus(if (group.membersCount >= 20) ButtonStatus.DONE else ButtonStatus.TO_DO_IT)

        // 实名认证
        val isAuthenticated = IdentityManager.getInstance().isAuthenticated()
        identityCondition?.setButtonStatus(if (isAuthenticated) ButtonStatus.DONE else ButtonStatus.TO_DO_IT)

        // 绑定手机号
        val phone = Session.accounts?.phone
        // A missing phone record and an empty number both count as unbound.
        phoneCondition?.setButtonStatus(
                if (phone != null && !TextUtils.isEmpty(phone.phoneNumber)) ButtonStatus.DONE else ButtonStatus.TO_DO_IT
        )

        // 说明，始终可查看
        agreementCondition?.setButtonStatus(ButtonStatus.DONE_TO_VIEW)

        // 完善精细资料
        if (AppPrefs.getInstance().isOptimizeData(groupId)) {
            infoCondition?.setButtonStatus(ButtonStatus.DONE)
        } else {
            infoCondition?.setButtonStatus(ButtonStatus.TO_DO_IT_GRAY)
        }

        // Runs last because it reads the button statuses set just above.
        updateSubmitButton()
    }

    /**
     * 邀请20人，完成实名认证，绑定手机号后才可提交
     */
    private fun updateSubmitButton() {
        // Topic, info, open-register and agreement rows play no part in enabling the button.
        val hasShared = shareCondition?.getButtonStatus() === ButtonStatus.DONE
        val hasVerifiedIdentity = identityCondition?.getButtonStatus() === ButtonStatus.DONE
        val hasBoundPhone = phoneCondition?.getButtonStatus() === ButtonStatus.DONE
        val isEnabled = hasShared && hasVerifiedIdentity && hasBoundPhone
        ViewUtils.setEnabledIfChanged(submitButton, isEnabled)
        // In review overrides the earlier result, so the button stays disabled even when all three
        // conditions are DONE.
        if (upgradeStatus == statusInReview) {
            ViewUtils.setEnabledIfChanged(submitButton, false)
        }
    }

    // 标题的前两个字高亮
    private fun highlightTitle(conditionView: ConditionView?) {
        if (conditionView == null) return
        // Colours the first two characters of the existing title and writes the styled text back
        // to the view.
        val title = conditionView.getTitle()
        if (title.isNullOrEmpty()) return
        val builder = SpannableStringBuilder(conditionView.getTitle())
        // The range 0 to 2 covers the first two characters.
        builder.setSpan(ForegroundColorSpan(-688295), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        conditionView.setTitle(builder)
    }

    private fun readGroupIdExtra(): Boolean {
        // getParam returns the object passed to startWithContext; anything other than a
        // GroupIdHolder is treated as missing.
        val startParam = getParam()
        if (startParam !is GroupIdHolder) return false
        groupId = startParam.groupId
        return groupId > 0
    }

    /**
     * Unregisters the subscriber that showContent registers.
     */
    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Recomputes from the cached group and local state, so returning from identity, phone or info
     * screens updates the rows without a network call.
     */
    override fun onResume() {
        super.onResume()
        refreshConditions()
    }

    /**
     * Also runs right after onCreate, so on first launch the group is requested twice. Each
     * success requests the status again, which rebinds views; a failure closes the activity.
     */
    override fun onStart() {
        super.onStart()
        FullGroupDelegate.getFullGroup(
                groupId,
                object : FullGroupDelegate.Callback() {
                    override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                        this@UpgradeGroupConditionsActivity.group = group
                        fetchUpgradeStatus()
                    }

                    override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                        ToastUtils2.postShort(error)
                        finish()
                    }
                },
                true
        )
    }

    /**
     * Dispatches by view id. Rows that need the group's own id return silently when it has not
     * loaded.
     */
    private inner class ConditionClickListener : ConditionView.ActionListener {
        override fun onAction(view: ConditionView) {
            val id = view.id.toLong()
            if (id == R.id.topic_condition.toLong()) {
                // The group name may be null here if the group has not loaded.
                TopicEditorActivity.startForTalk(this@UpgradeGroupConditionsActivity, groupId, group?.name)
            } else if (id == R.id.share_condition.toLong()) {
                val longId = group?.id?.toLong() ?: return
                ShareGroupActivity2.startById(this@UpgradeGroupConditionsActivity, longId)
            } else if (id == R.id.identity_condition.toLong()) {
                IdentityEditorActivity.start(view.getContext())
            } else if (id == R.id.phone_condition.toLong()) {
                PhoneBindingActivity.start(view.getContext())
            } else if (id == R.id.agreement_condition.toLong()) {
                TBSX5BrowserActivity.start(view.getContext(), LinkUrls.promotionQrcodeUrl(), false, false)
            } else if (id == R.id.info_condition.toLong()) {
                val longId = group?.id?.toLong() ?: return
                // The flag is stored and the row marked DONE before the group information screen
                // opens. Later refreshConditions calls read the same flag, so the row stays DONE.
                AppPrefs.getInstance().setOptimizeData(groupId)
                GroupInformationActivity.start(this@UpgradeGroupConditionsActivity, longId)
                infoCondition?.let {
                    it.setButtonStatus(ButtonStatus.DONE)
                    return
                } ?: return
            } else if (id == R.id.open_register_condition.toLong()) {
                // The progress mask is hidden first in the callback, so it is cleared on failure
                // too.
                showMaskProgress()
                val requestBuilder: MemberRegisterBuilder =
                        MemberRegisterBuilder(
                                groupId,
                                object : MemberRegisterListener() {
                                    override fun onResult(result: ApiResult, data: MemberRegisterRespData?) {
                                        hideMaskProgress()
                                        // Only a successful, non-null result stores the flag and
                                        // opens the collection settings page. After that,
                                        // refreshConditions shows the invite action.
                                        if (isFinishing || result.isFailed()) return
                                        if (data == null) return
                                        MMKV.defaultMMKV().encode("open_register_$groupId", true)
                                        TBSX5BrowserActivity.start(
                                                this@UpgradeGroupConditionsActivity,
                                                LinkUrls.collectSettingUrl(groupId),
                                                false,
                                                false
                                        )
                                    }
                                }
                        )
                val request = requestBuilder.execute()
                RequestTagHandler.instance.sendRequest(this@UpgradeGroupConditionsActivity, request)
            }
        }
    }

    /**
     * Delivered on the main thread because refreshConditions updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GroupChangedEvent2?) {
        refreshConditions()
    }

    /**
     * Carries the id through BaseActivity's start parameter; the private setter leaves init as the
     * only writer.
     */
    private class GroupIdHolder(groupId: Long) {
        var groupId = 0L
            private set

        init {
            this.groupId = groupId
        }
    }

    companion object {
        /**
         * Entry point for opening the checklist; readGroupIdExtra later reads the holder back out.
         */
        fun start(context: Context?, groupId: Long) {
            BaseActivity.startWithContext(context, UpgradeGroupConditionsActivity::class.java, GroupIdHolder(groupId))
        }
    }
}
