/*
 * Shows a screen where the user turns a weekly writing-target clock on, adjusts it, or turns it
 * off for one group, and shows that group's statistics while the clock is on. onCreate reads the
 * ClockWriteData the screen was launched with and chooses either the enabled view (showClockState)
 * or the unset view (showUnsetState). settingClock sends the enable or disable request. On success
 * it updates response.enabled and posts response on EventBus, then either reloads status through
 * loadClockStatus or returns to the unset view. targetCount is shared state: dialogs set it, a
 * disable resets it to 5, and server statistics overwrite it.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityClockWriteBinding
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.ClockWriteRequest.ClockWriteBuilder
import com.ellerio.quan.network.apireq.request.ClockWriteRequest.ClockWriteData
import com.ellerio.quan.network.apireq.request.ClockWriteRequest.ClockWriteListener
import com.ellerio.quan.network.apireq.request.SettingClockWriteRequest.SettingClockData
import com.ellerio.quan.network.apireq.request.SettingClockWriteRequest.SettingClockListener
import com.ellerio.quan.network.apireq.request.SettingClockWriteRequest.SettingClockParams
import com.ellerio.quan.utils.ActivityViewUtils
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.utils.ViewBindingDelegate
import com.ellerio.quan.views.AlertDialogPlus
import app.dialog.CloseSettingDialog
import app.dialog.PageSelectDialog
import api.ApiResult
import org.greenrobot.eventbus.EventBus

class ClockWriteActivity : BaseActivity() {
    /**
     * The binding is built from the activity's content view, and onCreate calls setContentView
     * before any code reads binding.
     */
    private val binding: ActivityClockWriteBinding by ViewBindingDelegate<ActivityClockWriteBinding>(
        {
            ActivityClockWriteBinding.bind(ActivityViewUtils.getContentView(it))
        })

    /**
     * Holds the launch data. Its groupId keys every request and the hide preference, and its
     * enabled flag decides which view and which dialog variant appear.
     */
    var response: ClockWriteData? = null

    /**
     * Weekly target shown in the picker and label; it starts at 5 and goes back to 5 whenever the
     * clock is disabled.
     */
    var targetCount = 5

    companion object {
        /**
         * The data is handed to startWithContext; readResponse later expects the activity param to
         * be a ClockWriteData.
         */
        fun launch(context: Context, respData: ClockWriteData) {
            BaseActivity.startWithContext(context, ClockWriteActivity::class.java, respData)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.base_color_ffffff)
        setContentView(R.layout.activity_clock_write)

        // If the launch data is missing or of another type, the screen closes before any listener
        // is wired.
        if (!readResponse()) {
            finish()
            return
        }
        binding.tbBar.setOnRightIconClickListener {
            showConfirmDialog(this)
        }
        // A disabled or absent clock shows the unset view with the default label, for example "5 "
        // followed by the target suffix string.
        if (response != null && (response!!.enabled)) {
            showClockState(response!!)
        } else {
            showUnsetState()
            binding.writeClockCount.setText(
                "$targetCount " + resources.getString(
                    R.string.activity_clock_write_target2
                )
            )
        }

        binding.writeClockTimeLayout.setOnClickListener {
            // The picker opens at the current target and only stores the choice and refreshes the
            // label; nothing is sent until writeClockConfig is tapped.
            PageSelectDialog(this, targetCount) {
                targetCount = it
                binding.writeClockCount.setText(
                    "$targetCount " + resources.getString(
                        R.string.activity_clock_write_target2
                    )
                )
            }.show()
        }
        binding.writeClockConfig.setOnClickListener {
            settingClock(true, targetCount)
        }
        binding.tbBar.setOnBackClickListener { onBackClick(this) }
    }

    /**
     * raised only chooses which enable toast appears. A null response sends groupId 0L.
     */
    fun settingClock(enable: Boolean, targetCount: Int, raised: Boolean? = false) {
        val requestBuilder = SettingClockParams(
            response?.groupId ?: 0L,
            enable,
            targetCount,
            object : SettingClockListener() {
                override fun onResult(result: ApiResult, respData: SettingClockData?) {
                    // Drops callbacks that arrive after the screen has started finishing, so no
                    // view is updated on a closing activity.
                    if (isFinishing) return

                    // A failed request leaves response, targetCount and the views unchanged.
                    if (result.isFailed) return
                    response?.enabled = enable
                    // Subscribers receive the same response object with its enabled flag already
                    // updated.
                    EventBus.getDefault().post(response)
                    if (enable) {
                        if (raised == true) ToastUtils2.postShortRes(R.string.activity_clock_write_toast_enable2) else ToastUtils2.postShortRes(
                            R.string.activity_clock_write_toast_enable
                        )
                        // After enabling, statistics are fetched again from the server rather than
                        // built locally.
                        loadClockStatus()
                    } else {
                        // The qualifier is needed because the parameter targetCount shadows the
                        // field; the field returns to 5 to match the unset view's default label.
                        this@ClockWriteActivity.targetCount = 5
                        binding.writeClockCount.setText(
                            "${this@ClockWriteActivity.targetCount} " + resources.getString(
                                R.string.activity_clock_write_target2
                            )
                        )
                        ToastUtils2.postShortRes(R.string.activity_clock_write_toast_disable)
                        showUnsetState()
                    }
                }
            })
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute())
    }

    private fun loadClockStatus() {
        // Requests the current clock status for the group and redraws the enabled view with the
        // result.
        val requestBuilder = ClockWriteBuilder(
            response?.groupId ?: 0L,
            listener = object : ClockWriteListener() {
                override fun onResult(result: ApiResult, respData: ClockWriteData?) {
                    if (isFinishing) return

                    if (result.isFailed) return
                    // A successful result with no data is ignored, so the previous view stays.
                    respData ?: return

                    // Only the views change; response keeps the object it had at launch.
                    showClockState(respData)
                }
            })
        RequestTagHandler.instance.sendRequest(this, requestBuilder.execute())
    }

    private fun readResponse(): Boolean {
        // Copying param into a local lets the is-check smart-cast it to ClockWriteData.
        val param = param
        if (param is ClockWriteData) {
            response = param
            return true
        }
        return false
    }

    private fun showClockState(respData: ClockWriteData) {
        binding.writeClockAllLayout.visibility = View.VISIBLE
        binding.writeClockWeekLayout.visibility = View.VISIBLE
        binding.writeClockConfig.visibility = View.GONE
        binding.writeClockTimeLayout.visibility = View.GONE
        binding.openFunctionNotesLayout.visibility = View.GONE
        binding.openedFunctionNotesLayout.visibility = View.VISIBLE
        binding.writeClockAllNumber.text =
            respData.statistics?.accumulatedWeeks?.toString()
        binding.writeClockWeekNumber.text =
            respData.statistics?.thisWeekTopicsCount?.toString()
        val topicCount = respData.statistics?.thisWeekTopicsCount ?: 0
        // The server target replaces the local one. For example, target 5 with 6 topics this week
        // makes the target image visible, while 4 topics hides it.
        targetCount = respData.statistics?.targetTopicCount ?: 5
        binding.writeClockWeekTargetNumber.text = " / " + targetCount
        if (targetCount <= topicCount) {
            binding.writeClockWeekTargetImage.visibility = View.VISIBLE
        } else {
            binding.writeClockWeekTargetImage.visibility = View.GONE
        }
        val leadText = getString(R.string.function_notes3_1)
        val highlightText = getString(R.string.function_notes3_2)
        // The enabled view shows this text without the colour span that the unset view applies.
        binding.writeClockExplainText3.text = "$leadText$highlightText"
    }

    private fun showUnsetState() {
        binding.writeClockAllLayout.visibility = View.GONE
        binding.writeClockWeekLayout.visibility = View.GONE
        binding.writeClockConfig.visibility = View.VISIBLE
        binding.writeClockTimeLayout.visibility = View.VISIBLE
        binding.openFunctionNotesLayout.visibility = View.VISIBLE
        binding.openedFunctionNotesLayout.visibility = View.GONE
        // The unset view always shows zero counters, whatever the launch data holds.
        binding.writeClockAllNumber.text = "0"
        binding.writeClockWeekNumber.text = "0"
        //换色 先把文本拼接起来，然后找下标改色
        val leadText = getString(R.string.function_notes3_1)
        val highlightText = getString(R.string.function_notes3_2)
        // The colour span starts at index leadText.length, where highlightText begins. For
        // example, a 10-character leadText colours the text from index 10.
        val spannableString = SpannableString("$leadText$highlightText")
        //设置改变颜色局部
        spannableString.setSpan(
            ForegroundColorSpan(this.getColor(R.color.base_color_0c33f0)),
            leadText.length,
            leadText.length + highlightText.length - 1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.openExplainText3.text = spannableString
    }

    /**
     * The right toolbar icon opens a different CloseSettingDialog depending on whether the clock
     * is enabled.
     */
    private fun showConfirmDialog(activity: ClockWriteActivity) {
        //开启中
        if (response != null && (response!!.enabled)) {
            // While enabled, close asks for confirmation and then disables the clock, sending a
            // target of 0. The setting option lets the user pick a higher target.
            CloseSettingDialog(activity, true,
                closeListener = {
                    //禁用监听
                    val dialog = AlertDialogPlus(activity).apply {
                        setMessage(App.getAppContext().getString(R.string.activity_clock_write_close_setting_message))
                        setPositiveButton(App.getAppContext().getString(R.string.base_text_cancel)) {}
                        setNegativeButton(App.getAppContext().getString(R.string.base_text_confirm)) {
                            activity.settingClock(false, 0)
                        }
                    }
                    dialog.show()
                },
                settingListener = {
                    //提高监听
                    PageSelectDialog(activity, targetCount) {
                        // The label updates at once, before the request returns. raised set to
                        // true selects the alternate enable toast.
                        targetCount = it
                        binding.writeClockWeekTargetNumber.text = " / $it"
                        settingClock(true, targetCount, true)
                    }.show()
                }).show()
        } else {
            //未开启
            CloseSettingDialog(
                activity,
                false,
                closeListener = {
                    //隐藏监听
                    val dialog = AlertDialogPlus(activity).apply {
                        setMessage(App.getAppContext().getString(R.string.activity_clock_write_hide_setting_message))
                        setPositiveButton(App.getAppContext().getString(R.string.base_text_cancel)) {}
                        setNegativeButton(App.getAppContext().getString(R.string.base_text_confirm)) {
                            // Hiding makes no network request. It only stores a per-group
                            // preference set to false and closes the screen.
                            AppPrefs.getInstance().setShowWriteClock(response?.groupId ?: 0L, false)
                            finish()
                        }
                    }
                    dialog.show()
                }).show()
        }
    }

    /**
     * Back simply finishes the activity passed in, without any confirmation.
     */
    private fun onBackClick(activity: ClockWriteActivity) {
        activity.finish()
    }
}
