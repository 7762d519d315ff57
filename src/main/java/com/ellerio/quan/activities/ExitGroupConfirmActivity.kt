/*
 * Confirms leaving a group. onCreate reads the group id passed as param2 and loads the full Group
 * through FullGroupDelegate, and only then inflates the layout, so mGroup is set before any view
 * code runs. initViews builds notices that depend on the user's role, payment and trial state, and
 * for paid groups it may lock the exit button behind a countdown. Pressing the button either shows
 * a blocking alert or sends an ExitGroupRequest. On success the group is cleared from the database
 * and the in-memory managers, a GroupChangedEvent2 of type EXIT is posted on EventBus, and the
 * screen finishes.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import api.ApiResult
import api.ErrorParser
import api.events.GroupChangedEvent2
import api.events.GroupEventType
import app.manager.DatabaseManager
import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.databinding.ActivityExitGroupConfirmBinding
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.ExitGroupRequest
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import org.greenrobot.eventbus.EventBus

class ExitGroupConfirmActivity : BaseActivity() {

    private var groupId = 0L
    /**
     * Set only in the onSuccess callback; initViews and exitGroup read it, and both run only after
     * that callback, since the exit button's listener is attached inside initViews.
     */
    private lateinit var mGroup: Group
    private var views: ActivityExitGroupConfirmBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!readGroupIdArg()) {
            finish()
            return
        }

        FullGroupDelegate.getFullGroup(this, groupId, object : FullGroupDelegate.Callback() {
            override fun startGetFromServer(validContext: Context) {}
            override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
                mGroup = group
                initViews()
            }

            // A failed load shows the error text and finishes without ever setting a content view.
            override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
                ToastUtils2.postLong("" + error)
                finish()
            }
        })
    }

    /**
     * Returns true only when param2 is a Long greater than zero; for example 0L or a String both
     * make onCreate finish.
     */
    private fun readGroupIdArg(): Boolean {
        val gid = param2
        if (gid == null || param2 !is Long) {
            return false
        }
        groupId = param2 as Long
        return groupId > 0
    }

    private fun shouldShowCountdownConfirmBox(): Boolean {
        val now = DateUtils2.now()
        // The countdown box is shown again only when more than 86400000 ms have passed since the
        // last exit attempt made with the box checked.
        return now - AppPrefs.getInstance().lastExitGroupCountdownConfirmTime > 86400000L
    }

    private fun initViews() {
        setStatusBarColorResource(R.color.xmq_unchanged_halfwhite_bg)

        views = ActivityExitGroupConfirmBinding.inflate(layoutInflater)
        setContentView(views?.root)

        setupToolbar()
        populateNotices()

        // Only paid groups get the countdown; the button stays disabled until startCountdown has
        // run down to zero.
        if (mGroup.isPaymentGroup && shouldShowCountdownConfirmBox()) {
            views?.cbExitGroupCountdownConfirm?.visibility = View.VISIBLE
            views?.exitGroupButton?.isEnabled = false
            startCountdown(5)
        } else {
            views?.cbExitGroupCountdownConfirm?.visibility = View.GONE
            views?.exitGroupButton?.isEnabled = true
        }
    }

    private fun setupToolbar() {
        views?.toolbar?.setOnBackClickListener {
            onToolbarBack()
        }

        views?.exitGroupButton?.setOnClickListener {
            exitGroup()
        }
    }

    private fun onToolbarBack() {
        onBackPressed()
    }

    /**
     * Owners and privileged non-owners get fixed notices. Other members get one of three sets,
     * checked in order: an expired paid membership, then a trial or unpaid paid membership, then
     * the regular case.
     */
    private fun buildNoticeTexts(): List<String> {
        val notices = ArrayList<String>()
        when {
            CurrentUserUtils.isGroupOwner(mGroup) -> {
                notices.add(getString(R.string.exit_group_notice_owner0))
                notices.add(getString(R.string.exit_group_notice_owner1))
                if (!mGroup.isPaymentGroup) {
                    notices.add(getString(R.string.exit_group_free_group_notice_common1))
                }
            }
            CurrentUserUtils.isPrivilegeUserButNotOwner(mGroup) -> {
                notices.add(getString(R.string.exit_group_notice_common0))
                notices.add(getString(R.string.exit_group_notice_non_owner_common1))
            }
            else -> {
                // A validityEndTime earlier than now wins over the trial check, so an expired paid
                // member sees only the expiry notice.
                if (mGroup.isPaymentGroup && mGroup.userSpecific.validityEndTime < DateUtils2.now()) {
                    notices.add(getString(R.string.exit_group_link_expire_notice_common0))
                }
                else if ((mGroup.userSpecific.trialEndTime != null && mGroup.userSpecific.trialEndTime > 0) ||
                    (mGroup.isPaymentGroup && !mGroup.userSpecific.isPaid)) {
                    // 在试用期
                    notices.add(getString(R.string.exit_group_link_expire_notice_common0))
                    notices.add(getString(R.string.exit_group_notice_common0))
                } else {
                    // 非试用期
                    notices.add(getString(R.string.exit_group_notice_common0))

                    // For a paid member the end-date line is added only while membershipEndTime is
                    // still in the future.
                    if (mGroup.isPaymentGroup && mGroup.userSpecific.isPaid) {
                        notices.add(getString(R.string.exit_group_notice_common2))
                        val membershipEndTime = mGroup.userSpecific.membershipEndTime
                        if (membershipEndTime > DateUtils2.now()) {
                            val dateStr = DateUtils2.formatWithTemplate(
                                "yyyy \u5e74 M \u6708 d \u65e5 HH:mm",
                                membershipEndTime
                            )
                            notices.add(getString(R.string.exit_group_notice_common3, dateStr))
                        }
                    }
                }
            }
        }

        return notices
    }

    private fun populateNotices() {
        val notices = buildNoticeTexts()
        val inflater = LayoutInflater.from(this)
        for (notice in notices) {
            // Each notice gets its own item view, inflated against noticeLayout for its layout
            // params without attaching, then added explicitly.
            val v = inflater.inflate(R.layout.compound_exit_group_notice_item, views?.noticeLayout, false)
            val noticeTV: TextView = v.findViewById(R.id.tv_exit_group_notice)
            noticeTV.text = notice
            views?.noticeLayout?.addView(v)
        }
    }

    private fun exitGroup() {
        // The confirmation time is recorded before the owner check below, so it is saved even when
        // the alert stops the exit.
        if (views?.cbExitGroupCountdownConfirm?.isChecked == true) {
            AppPrefs.getInstance().lastExitGroupCountdownConfirmTime = DateUtils2.now()
        }

        // An owner of a paid group that still has other members cannot leave here; the alert is
        // shown and no request is sent.
        if (CurrentUserUtils.isGroupOwner(mGroup)
            && mGroup.membersCount > 1
            && mGroup.isPaymentGroup) {
            alert(
                R.string.notice,
                R.string.exit_group_for_non_free_group_confirm_box_message_common,
                R.string.OK,
                null, null, null, true
            )
            return
        }
        val callback = object : ExitGroupRequest.ExitGroupBaseBuilder() {
            override fun onResult(result: ApiResult, respData: ExitGroupRequest.ExitGroupResponse?) {
                // The response can arrive after the activity has started finishing; in that case
                // nothing is cleared or posted.
                if (isFinishing) {
                    return
                }
                if (!result.isSucceed) {
                    ToastUtils2.postLong(ErrorParser.formatWithResult(R.string.exit_group_fail, result))
                    return
                }
                // Local state is dropped from the database (asynchronously) and from both group
                // managers before the EXIT event is posted.
                DatabaseManager.getInstance().clearGroupAsync(mGroup.id.toLong())
                SimpleGroupListManager.getInstance().remove(mGroup.id)
                FullGroupManager.removeGroup(mGroup.id)
                EventBus.getDefault().post(
                    GroupChangedEvent2(
                        this, GroupEventType.EXIT,
                        mGroup
                    )
                )
                finish()
            }
        }
        val builder: RequestBuilder<ExitGroupRequest> =
            ExitGroupRequest.ExitGroupRequestBuilder(mGroup.id.toLong(), callback)
        val request = builder.execute()
        RequestTagHandler.sendRequest(this, request)
    }

    /**
     * Recurses through MainHandler once per second. startCountdown(5) shows 5s, then 4s and so on
     * down to 0s, and one second after 0s it restores the plain label and enables the button,
     * about six seconds in all.
     */
    private fun startCountdown(remainingSeconds: Int) {
        views?.exitGroupButton?.text = getString(R.string.exit_group_capital) + "（" + remainingSeconds + "s）"
        MainHandler.postDelayed({
            // Ends the chain once the activity is finishing, so no further callbacks touch its
            // views.
            if (isFinishing) {
                return@postDelayed
            }
            if (remainingSeconds > 0) {
                startCountdown(remainingSeconds - 1)
            } else {
                views?.exitGroupButton?.text = getString(R.string.exit_group_capital)
                views?.exitGroupButton?.isEnabled = true
            }
        }, 1000L)
    }

    companion object {

        /**
         * The group id is passed directly as param2, which readGroupIdArg expects to be a Long.
         */
        @JvmStatic fun start(context: Context, groupId: Long) {
            startWithContext(context, ExitGroupConfirmActivity::class.java, groupId)
        }
    }
}
