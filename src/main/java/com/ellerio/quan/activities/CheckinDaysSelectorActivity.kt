/*
 * A popup activity lets the user pick a check-in day count, either from eight preset text views or
 * as a custom number typed into an edit text, and returns it with setResult. start launches it
 * with the initial count, onCreate reads that value and wires up the views, and onResume applies
 * it once. The selection lives only in the isSelected flags of the preset views and the edit
 * text's contents. getSelectedDays reads these, confirm is enabled only for 1..366, and
 * parseSelectedDays reads the result back, where 0 means unset.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityCheckinDaySelectorBinding
import com.ellerio.quan.utils.KeyboardUtils
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ViewAnimations

/**
 * 打卡天数选择弹窗
 *
 */
class CheckinDaysSelectorActivity : BaseActivity() {

    private lateinit var views: ActivityCheckinDaySelectorBinding

    /**
     * Initial count taken from the launch parameter; 0 means unset, which makes selectDays clear
     * the edit text.
     */
    private var initialDays = 0
    /**
     * Makes onResume apply initialDays only on the first resume, so coming back from the
     * background does not overwrite what the user picked.
     */
    private var initialSelectionApplied: Boolean = false

    /** 天数 和 textview 的映射表，便于使用 */
    private val dayViews = hashMapOf<TextView, Int>()

    override fun finish()
    {
        // Every close goes through here, both cancel and confirm, so the keyboard is hidden on
        // each exit path.
        KeyboardUtils.hideSoftInput(this, views.etCustomDays)
        super.finish()
        // Called after super.finish so the exit uses the same fade as the one set in start.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        if (!readIntentDataElseFinish())
        {
            finish()
            return
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // ARGB with alpha 0x99, so the status bar shows a semi-transparent black over the dimmed
        // page.
        window.statusBarColor = 0x99000000.toInt()

        views = ActivityCheckinDaySelectorBinding.inflate(layoutInflater)
        setContentView(views.root)

        // Must run before onResume, because selectDays iterates dayViews to match the initial
        // count.
        setupDayViews()
        setupListeners()

        // 入场动画
        ViewAnimations.showBottom(this, views.vContent)
    }

    override fun onResume()
    {
        super.onResume()

        if (initialSelectionApplied)
            return
        initialSelectionApplied = true

        // false treats the count as a preset choice: 30 highlights tv30Days and clears the text,
        // while 45 matches no preset, so "45" is written into the edit text and the keyboard is
        // shown.
        selectDays(initialDays, false)
    }

    private fun confirmSelection()
    {
        val selectedDays = getSelectedDays()
        // Normally unreachable, because the confirm button is disabled whenever this would be
        // null.
        if (selectedDays == null)
        {
            // 不小心进了 bug 状态，直接关闭页面
            finish()
            return
        }

        val result = Intent()
        result.putExtra(EXTRA_OUT_SELECTED_DAYS, selectedDays)
        setResult(Activity.RESULT_OK, result)

        finish()
    }

    private fun updateConfirmEnabled()
    {
        val selectedDays = getSelectedDays()
        // Also covers preset values, all of which already fall inside the range.
        val isValid = selectedDays != null && (1..366).contains(selectedDays)
        views.tvConfirm.isEnabled = isValid
    }

    /**
     * A selected preset wins over the text. Text such as "400" or an overflowing "99999999999"
     * gives null, the latter through the caught NumberFormatException.
     */
    private fun getSelectedDays(): Int?
    {
        for ((view, day) in dayViews)
        {
            if (view.isSelected)
            {
                return day
            }
        }

        val customDaysStr = views.etCustomDays.text.toString().trim()
        if (customDaysStr.isNotEmpty())
        {
            try
            {
                val parsed = customDaysStr.toInt()
                if (parsed in 1..366)
                {
                    return parsed
                }
            } catch (e: Exception)
            {
                e.printStackTrace()
            }
        }
        return null
    }

    /**
     * With isFromEditText true, every preset is deselected and the typed value stands alone. With
     * false, only the preset equal to days is highlighted.
     */
    private fun selectDays(days: Int, isFromEditText: Boolean)
    {
        var isSelectedFirst: Boolean = false
        for ((view, day) in dayViews)
        {
            if (!isFromEditText && day == days)
            {
                view.setBackgroundResource(R.drawable.shape_feature_checkin_day_item_bg2)
                view.setTextColor(resources.getColor(R.color.app_note_checkin_day_item_text_color2))
                // Moves focus off the edit text, which fires onCustomDaysFocusChanged and restores
                // the unfocused hint.
                view.requestFocusFromTouch()
                view.isSelected = true
                isSelectedFirst = true
            } else
            {
                view.setBackgroundResource(R.drawable.shape_feature_checkin_day_item_bg)
                view.setTextColor(resources.getColor(R.color.app_note_checkin_day_item_text_color))
                view.isSelected = false
            }
        }

        // Clearing the text re-enters the TextWatcher, but an empty string only hides tvCustomDay
        // and rechecks confirm.
        if (isSelectedFirst || days <= 0)
        {
            views.etCustomDays.setText("")
            KeyboardUtils.hideSoftInput(this, views.etCustomDays)
        } else if (!views.etCustomDays.text.toString().equals("" + days))
        {
            views.etCustomDays.setText("" + days)
            views.etCustomDays.setSelection(views.etCustomDays.text.length)

            // 编辑框中有内容，延迟一会儿触发键盘显示
            MainHandler.postDelayed({ showKeyboard(this) }, 250)
        }

        updateConfirmEnabled()
    }

    private fun setupDayViews()
    {
        val clickListener = OnClickListenerImpl()

        views.tvCancel.setOnClickListener(clickListener)

        views.tvConfirm.setOnClickListener(clickListener)


        // Each preset count is also stored in the view's tag, which OnClickListenerImpl reads to
        // tell preset clicks apart.
        dayViews[views.tv7Days] = 7
        dayViews[views.tv14Days] = 14
        dayViews[views.tv21Days] = 21
        dayViews[views.tv30Days] = 30
        dayViews[views.tv60Days] = 60
        dayViews[views.tv90Days] = 90
        dayViews[views.tv180Days] = 180
        dayViews[views.tv365Days] = 365

        for ((view, day) in dayViews)
        {
            view.setOnClickListener(clickListener)
            view.tag = day
        }
    }

    private fun setupListeners()
    {
        // 焦点变化
        views.etCustomDays.onFocusChangeListener =
            View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
                onCustomDaysFocusChanged(this, v, hasFocus)
            }

        // 监听文字变化
        views.etCustomDays.addTextChangedListener(object : TextWatcher
        {
            // setText inside afterTextChanged re-enters this watcher synchronously, and the flag
            // stops that recursion.
            private var suppressCallback = false
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int)
            {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int)
            {
            }

            override fun afterTextChanged(s: Editable?)
            {
                if (suppressCallback)
                    return

                val daysStr: String = views.etCustomDays.text.toString()
                // The suffix view next to the input is shown only while something is typed.
                views.tvCustomDay.isVisible = daysStr.isNotEmpty()

                if (daysStr.isNotEmpty())
                {
                    suppressCallback = true
                    try
                    {
                        var parsedDays = daysStr.toInt()
                        // Clamps the typed value and writes it back: "500" becomes 366 and "0"
                        // becomes 1. Text that cannot be parsed is left as is, so the confirm
                        // button stays disabled.
                        if (parsedDays > 366)
                        {
                            val fixedDays = 366
                            parsedDays = fixedDays
                            views.etCustomDays.setText("" + fixedDays)
                            views.etCustomDays.setSelection(views.etCustomDays.text.length)
                        } else if (parsedDays <= 0)
                        {
                            val fixedDays = 1
                            parsedDays = fixedDays
                            views.etCustomDays.setText("" + fixedDays)
                            views.etCustomDays.setSelection(views.etCustomDays.text.length)
                        }
                        selectDays(parsedDays, true)
                    } catch (e: Exception)
                    {
                        e.printStackTrace()
                    }
                    // Reset after the try, so the flag is cleared even when parsing throws.
                    suppressCallback = false
                }

                updateConfirmEnabled()
            }
        })
    }

    private inner class OnClickListenerImpl : View.OnClickListener
    {
        override fun onClick(v: View?)
        {
            // Cancel and confirm are checked first; any other view with an Int tag is a preset.
            if (v == views.tvCancel)
            {
                cancelSelection()
            } else if (v == views.tvConfirm)
            {
                confirmSelection()
            } else if (v?.tag is Int)
            {
                val month = v.tag as Int
                selectDays(month, false)
            }
        }
    }

    private fun readIntentDataElseFinish(): Boolean
    {
        // Any value that is not an Int becomes 0. As written this always returns true, so onCreate
        // always continues.
        initialDays = getParam2() as? Int ?: 0
        return true
    }

    private fun cancelSelection()
    {
        finish()
    }


    companion object
    {
        /** [RESULT_OK] 时返回的 Intent 中携带的天数 */
        const val EXTRA_OUT_SELECTED_DAYS: String = "extra_out_selected_days"

        /**
         * @param days 初始选中的天数，<=0 表示未设置
         */
        fun start(
            context: Activity,
            days: Int?,
            requestCode: Int)
        {
            BaseActivity.startForResult(
                context,
                CheckinDaysSelectorActivity::class.java,
                days,
                requestCode
            )

            // Replaces the caller's opening transition with a fade, to match finish.
            context.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }

        /**
         * 从 result 中解析打卡天数
         *
         * @return <=0 表示未设置
         */
        fun parseSelectedDays(result: Intent?): Int
        {
            if (result == null)
                return 0
            // Returns 0 when the extra is missing, the same as a null result.
            return result.getIntExtra(EXTRA_OUT_SELECTED_DAYS, 0)
        }

        private fun onCustomDaysFocusChanged(activity: CheckinDaysSelectorActivity, view: View, hasFocus: Boolean)
        {
            // Focus swaps the hint text and colours the divider with the theme colour; losing
            // focus restores both.
            activity.views.etCustomDays.setHint(activity.getString(if (hasFocus) R.string.app_note_checkin_days_selector_input_hint_focused else R.string.app_note_checkin_days_selector_input_hint))
            activity.views.vEditorDivider.setBackgroundColor(activity.resources.getColor(if (hasFocus) R.color.app_color_theme else R.color.app_note_write_note_padding_tab_indicator))
        }

        private fun showKeyboard(activity: CheckinDaysSelectorActivity)
        {
            // Guards the delayed post from startForResult, which can run after the page has
            // started closing.
            if (activity.isFinishing)
                return
            KeyboardUtils.showSoftInput(activity, activity.views.etCustomDays)
        }
    }

}
