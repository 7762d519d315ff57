package com.ellerio.quan.utils

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt

/**
 * Small view helpers shared by screens that restyle views while binding.
 */
object ImageViewUtils {

    @JvmStatic
    fun setTextColor(textView: TextView, @ColorInt color: Int) {
        textView.setTextColor(color)
    }

    @JvmStatic
    fun setBackgroundColor(view: View, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }
}
