/*
 * Gives an AppCompatTextView an AlphaHelper that reads this view's attributes at construction,
 * sees each touch before the text view's own handling, and is updated after each enabled change.
 */
package com.ellerio.quan.views.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import com.ellerio.quan.R
import alpha.AlphaHost
import alpha.AlphaHost.AlphaHelper

/**
 * A helper view of TextView with alpha supported.
 */
class AlphaTextView : AppCompatTextView, AlphaHost {

    /**
     * The helper is made in a property initializer, which runs after super and before either
     * constructor body.
     */
    override val alphaHelper = AlphaHelper(this)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAlphaAttrs(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAlphaAttrs(attrs)
    }

    private fun initAlphaAttrs(attrs: AttributeSet?) {
        // Attributes are read through this view's own styleable array, with the same four numbers
        // as its sibling views.
        alphaHelper.initAttrs(attrs, R.styleable.AlphaTextView, 2, 1, 0, 3)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The helper cannot consume the event, because the value returned always comes from super.
        alphaHelper.handleTouch(event)
        return super.onTouchEvent(event)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper.updateEnabled()
    }

}
