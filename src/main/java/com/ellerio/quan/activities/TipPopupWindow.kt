/*
 * Shows a tip popup from a fixed layout below an anchor view and closes it by itself after ten
 * seconds. The constructor inflates and configures the window, then showAutoDismiss displays it
 * and schedules dismissSelf on a Handler.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.ellerio.quan.R
import com.ellerio.quan.utils.DensityUtils

class TipPopupWindow(
    activity: Activity
) : PopupWindow() {
    init {
        val contentView = View.inflate(activity, R.layout.popup_window_post_action_tip, null)
        setContentView(contentView)
        width = DensityUtils.dpToPx(195f).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with outside-touchable lets a tap outside close the popup before the
        // timer does.
        isFocusable = true
        isOutsideTouchable = true

        val colorDrawable = ColorDrawable(activity.resources.getColor(android.R.color.transparent))
        setBackgroundDrawable(colorDrawable)
    }

    fun showAutoDismiss(anchor: View) {
        // The -16dp x offset moves the popup left of where END gravity would align it against the
        // anchor.
        showAsDropDown(anchor, DensityUtils.dpToPx(-16f).toInt(), 0, Gravity.BOTTOM or Gravity.END)

        // 10秒后自动消失
        val disappearInterval = 10 * 1000
        // Handler() binds to the calling thread's Looper, so showAutoDismiss must run on a Looper
        // thread such as the UI thread.
        Handler().postDelayed({
            dismissSelf()
        }, disappearInterval.toLong())
    }

    private fun dismissSelf() {
        dismiss()
    }
}
