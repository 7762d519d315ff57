/*
 * Gives a RelativeLayout an AlphaHelper that is set up from the layout attributes, shown each
 * touch before the layout handles it, and updated after every enabled change.
 */
package com.ellerio.quan.views.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout
import com.ellerio.quan.R
import alpha.AlphaHost
import alpha.AlphaHost.AlphaHelper

class AlphaRelativeLayout : RelativeLayout, AlphaHost {
    /**
     * The helper is initialized before the constructor bodies run, so initAlphaAttrs can use it.
     */
    override val alphaHelper = AlphaHelper(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAlphaAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAlphaAttrs(attrs)
    }

    private fun initAlphaAttrs(attrs: AttributeSet?) {
        alphaHelper.initAttrs(attrs, R.styleable.AlphaRelativeLayout, 2, 1, 0, 3)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The event goes to the helper first; the result returned to the caller is whatever super
        // decides.
        alphaHelper.handleTouch(event)
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        // Super runs first, so isEnabled already holds the new value when the helper reacts.
        super.setEnabled(enabled)
        alphaHelper.updateEnabled()
    }
}
