/*
 * Gives a LinearLayoutCompat an AlphaHelper that gets the layout attributes at construction, each
 * touch event before the layout handles it, and each enabled change after super has stored it.
 */
package com.ellerio.quan.views.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.LinearLayoutCompat
import com.ellerio.quan.R
import alpha.AlphaHost
import alpha.AlphaHost.AlphaHelper

class AlphaLinearLayout : LinearLayoutCompat, AlphaHost {
    /**
     * This is created once per view, before the constructor body calls initAlphaAttrs.
     */
    override val alphaHelper = AlphaHelper(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAlphaAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAlphaAttrs(attrs)
    }

    private fun initAlphaAttrs(attrs: AttributeSet?) {
        // Attributes are read through R.styleable.AlphaLinearLayout, with the same numbers the
        // other views in this package pass.
        alphaHelper.initAttrs(attrs, R.styleable.AlphaLinearLayout, 2, 1, 0, 3)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        alphaHelper.handleTouch(event)
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        // The order matters: the helper is updated only after super has changed the state.
        super.setEnabled(enabled)
        alphaHelper.updateEnabled()
    }
}
