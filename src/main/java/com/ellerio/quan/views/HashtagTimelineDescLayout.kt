/*
 * Overlay layout that fades in when shown and fades out when hidden. Tapping its close button or
 * its root hides it. `hide` runs a 200 ms fade-out and sets the view to GONE only after the
 * animation ends. `show` makes the view visible at once and then fades it in. Both methods clear
 * any running animation before starting their own.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.databinding.SubviewTimelineDescLayoutBinding

/**
 * 可以显示时间轴说明的布局
 */
class HashtagTimelineDescLayout : FrameLayout {
    private val binding = SubviewTimelineDescLayoutBinding.inflate(LayoutInflater.from(context), this, true)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        binding.vClose.setOnClickListener {
            hide()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.vRoot.setOnClickListener {
            hide()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * While the fade-out is running, visibility is still VISIBLE, so isShowing keeps returning
     * true until the animation ends.
     */
    fun hide() {
        val alpha = AlphaAnimation(1.0f, 0.0f)
        alpha.duration = 200
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                // do nothing
            }

            override fun onAnimationEnd(animation: Animation?) {
                this@HashtagTimelineDescLayout.visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
                // do nothing
            }
        })

        clearAnimation()
        startAnimation(alpha)
    }

    /**
     * Visibility must be set before starting the animation, or a GONE view would not draw the
     * fade-in.
     */
    fun show() {
        visibility = VISIBLE

        val alpha = AlphaAnimation(0.0f, 1.0f)
        alpha.duration = 200
        clearAnimation()
        startAnimation(alpha)
    }

    fun isShowing(): Boolean {
        return this.visibility == VISIBLE
    }
}
