/*
 * Gives an AppCompatImageView an AlphaHelper that reads this view's attributes when it is built,
 * sees each touch before the image view handles it, and is told about enabled changes once they
 * are applied.
 */
package com.ellerio.quan.views.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.ellerio.quan.R
import alpha.AlphaHost
import alpha.AlphaHost.AlphaHelper

/**
 * A helper view of ImageView with alpha supported.
 */
class AlphaImageView : AppCompatImageView, AlphaHost {

    /**
     * The helper is built before any constructor body runs, so it is ready for initAlphaAttrs.
     */
    override val alphaHelper = AlphaHelper(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAlphaAttrs(attrs)
    }

    /**
     * Only constructors that take an AttributeSet exist, and each one hands attrs, which may be
     * null, to the helper.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAlphaAttrs(attrs)
    }

    private fun initAlphaAttrs(attrs: AttributeSet?) {
        alphaHelper.initAttrs(attrs, R.styleable.AlphaImageView, 2, 1, 0, 3)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The helper only observes the event; the click result still comes from super.
        alphaHelper.handleTouch(event)
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper.updateEnabled()
    }

}
