/*
 * Wraps a FrameLayout so that one AlphaHelper, made when the view is built, gets this view's
 * layout attributes, then every touch event before the normal handling, then every enabled-state
 * change after the view has applied it.
 */
package com.ellerio.quan.views.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import com.ellerio.quan.R
import alpha.AlphaHost
import alpha.AlphaHost.AlphaHelper

/**
 * 直接兼容透明度的FrameLayout
 */
class AlphaFrameLayout : FrameLayout, AlphaHost {

    /**
     * Property initializers run after the super constructor and before either constructor body, so
     * the helper exists when initAlphaAttrs is called.
     */
    override val alphaHelper = AlphaHelper(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAlphaAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAlphaAttrs(attrs)
    }

    private fun initAlphaAttrs(attrs: AttributeSet?) {
        // The same 2, 1, 0, 3 arguments are passed by every view in this package, each with its
        // own styleable array.
        alphaHelper.initAttrs(attrs, R.styleable.AlphaFrameLayout, 2, 1, 0, 3)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        alphaHelper.handleTouch(event)
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        // Calling super first lets the helper read the new enabled state.
        super.setEnabled(enabled)
        alphaHelper.updateEnabled()
    }

}
