/*
 * Shows how many members have not submitted a task and lets the user send them a reminder at most
 * once per day. The constructor builds a hint popup, restores today's reminder state from default
 * shared preferences, and wires the button's touch and click handling. bindProgress fills in the
 * counts, tags the button with the task and tries to show the popup. Confirming the dialog sends a
 * reminder request; on success the time is stored and the button is disabled.
 */
package app.viewholder

import android.preference.PreferenceManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.content.edit
import androidx.core.widget.PopupWindowCompat
import androidx.recyclerview.widget.RecyclerView
import api.ApiResult
import api.ErrorParser
import display.DensityUtils.dpToPx
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.SubviewSolutionsNotifyBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import app.image.TagRequestHandler
import com.ellerio.quan.network.apireq.request.SolutionRemindersRequest
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtil
import com.ellerio.quan.views.AlertDialogPlus
import java.math.RoundingMode
import java.text.DecimalFormat

class TaskNotifyViewHolder(private val parent: ViewGroup,
                           private val taskTopicId: Long,
                           private val binding: SubviewSolutionsNotifyBinding = SubviewSolutionsNotifyBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root), TagRequestHandler by RequestTagHandler.instance {
    private val context = binding.root.context
    private val popupWindow: PopupWindow
    /**
     * Key of the last successful reminder time, scoped per user and task, e.g. "LastNotifyTime" +
     * 42 + "_" + 7 gives LastNotifyTime42_7.
     */
    private val lastNotifyKey: String
    /**
     * Keeps one holder from showing the popup again when bindProgress runs repeatedly.
     */
    private var popupShown = false

    init {
        val popupView = LayoutInflater.from(context).inflate(R.layout.popup_task_notification, parent, false)
        val maxContentWidth = dpToPx(context, 240)
        popupWindow = PopupWindow(popupView, maxContentWidth, ViewGroup.LayoutParams.WRAP_CONTENT)

        val notifyKey = "LastNotifyTime" + Session.userId + "_" + taskTopicId
        lastNotifyKey = notifyKey
        popupView.findViewById<View>(R.id.btn_close)?.apply {
            setOnClickListener {
                popupWindow.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }

        // 检查是否今日已经提醒完成
        val lastNotifyTime = PreferenceManager.getDefaultSharedPreferences(context).getLong(notifyKey, 0)
        // A missing key reads as 0, the epoch, whose day never matches today, so the button stays
        // enabled. Both times are cut to the start of the day in the default time zone.
        if (org.joda.time.DateTime(lastNotifyTime).withTimeAtStartOfDay() == org.joda.time.DateTime.now().withTimeAtStartOfDay()) {
            disableNotify()
        }

        binding.tvNotify.setOnClickListener {
            val taskTopic = it.tag as? TaskTopic
            // A disabled task only gets an explanatory dialog. With no TaskTopic tag yet, the
            // click goes on to the confirm dialog.
            if (taskTopic != null && !taskTopic.isEnableTask) {
                val dialog = AlertDialogPlus(it.context)
                dialog.setMessage(R.string.text_task_topic_is_disable_prompt)
                dialog.setPositiveButton(R.string.btn_ok, null)
                dialog.show()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
                return@setOnClickListener
            }
            val dialog = AlertDialogPlus(it.context)
            dialog.setMessage(R.string.text_task_notification_prompt)
            dialog.setPositiveButton(R.string.btn_ok) { d ->
                // 确定
                requestNotify()
            }
            dialog.setNegativeButton(R.string.btn_cancel, null)
            dialog.show()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Every event is consumed, so the view's own click handling never runs. Clicks come only
        // from performClick on ACTION_UP, and a disabled button swallows all touches.
        binding.tvNotify.setOnTouchListener { view, event ->
            if (!binding.tvNotify.isEnabled) {
                return@setOnTouchListener true
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    binding.tvNotify.alpha = 0.5f
                }
                MotionEvent.ACTION_UP -> {
                    binding.tvNotify.alpha = 1.0f
                    binding.tvNotify.performClick()
                }
                MotionEvent.ACTION_CANCEL -> {
                    binding.tvNotify.alpha = 1.0f
                }
            }
            return@setOnTouchListener true
        }
    }

    fun bindProgress(submittedCount: Long, unsubmittedCount: Long, taskTopic: TaskTopic) {
        val decimalFormat = DecimalFormat("#.#%")
        decimalFormat.roundingMode = RoundingMode.DOWN
        // Share of members still to submit, rounded down to one decimal: 1 unsubmitted of 3 gives
        // 0.333…, shown as 33.3%. With both counts at zero, the double division yields NaN rather
        // than throwing.
        val rateStr = decimalFormat.format(unsubmittedCount.toDouble() / (submittedCount + unsubmittedCount))
        binding.tvMembersNeedNotify.text = context.getString(R.string.text_members_need_notify, unsubmittedCount, rateStr)
        binding.tvNotify.tag = taskTopic
        showPopup()
    }

    private fun showPopup() {
        if (popupShown) {
            return
        }
        val sp = PreferenceManager.getDefaultSharedPreferences(context)
        val showCount = sp.getInt("ShowTaskNotificationPopCount", 0)
        // The stored count is raised before each show, so across all holders the popup appears
        // only while the count is 0 to 3, at most four times.
        if (showCount > 3) {
            return
        }
        popupShown = true
        sp.edit {
            putInt("ShowTaskNotificationPopCount", showCount + 1)
        }

        PopupWindowCompat.showAsDropDown(popupWindow, binding.tvNotify, -dpToPx(context, 24), 0, Gravity.NO_GRAVITY)
        // The dismissal after 3 seconds goes through dismissIfShowing, which checks the activity's
        // lifecycle first.
        MainHandler.postDelayed({ dismissIfShowing(this) }, 3000)
    }

    private fun requestNotify() {
        val request = SolutionRemindersRequest.SolutionRemindersBuilder(taskTopicId, object : SolutionRemindersRequest.SolutionRemindersBaseBuilder() {
            override fun onResult(retVal: ApiResult, data: SolutionRemindersRequest.SolutionRemindersResponse?) {
                if (retVal.isFailed) {
                    ToastUtil.postShort(ErrorParser.getResultMessage(retVal))
                } else {
                    ToastUtil.postShortRes(R.string.toast_notify_success)
                    // 本地记录该任务提醒动作已经执行
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .edit(commit = true) {
                            // commit = true writes synchronously, so the timestamp is stored
                            // before the button is disabled.
                            putLong(lastNotifyKey, org.joda.time.Instant.now().millis)
                        }
                    disableNotify()
                }
            }
        }).execute()
        // execute() yields the request, which is then passed to sendRequest, supplied by
        // delegation to RequestTagHandler.instance.
        sendRequest(this, request)
    }

    /**
     * Once disabled, the touch listener swallows every touch. A holder built later stays disabled
     * the same day, because the stored time matches today.
     */
    private fun disableNotify() {
        binding.tvNotify.isEnabled = false
        binding.tvNotify.alpha = 0.5f
    }

    companion object {
        /**
         * Dismisses only if the activity found for the context is a LifecycleOwner still at least
         * CREATED, so a destroyed activity is left alone.
         */
        private fun dismissIfShowing(holder: TaskNotifyViewHolder) {
            val activity = ActivityUtils.findActivity(holder.context)
            val lifecycleOwner = activity as? androidx.lifecycle.LifecycleOwner
            if (lifecycleOwner?.lifecycle?.currentState?.isAtLeast(androidx.lifecycle.Lifecycle.State.CREATED) == true) {
                holder.popupWindow.dismiss()
            }
        }
    }
}
