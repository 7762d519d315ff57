/*
 * Image view that dims to a press alpha while touched and returns to a normal alpha on release or
 * cancel. Both alphas come from XML attributes at construction or from setAlphas, which also makes
 * the view clickable and focusable so it gets touch events.
 */
package com.ellerio.quan.views.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatImageView

import com.ellerio.quan.R

class ClickAlphaImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatImageView(
    context, attrs, defStyleAttr
) {
    private var pressAlpha = 1f

    var normalAlpha = 1f
        private set

    /**
     * normalAlpha is read only when pressAlpha is set in XML. Without pressAlpha both stay 1 and
     * clickability is left unchanged.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ClickAlphaImageView)
        if (ta.hasValue(R.styleable.ClickAlphaImageView_pressAlpha)) {
            val pressAlpha = ta.getFloat(R.styleable.ClickAlphaImageView_pressAlpha, pressAlpha)
            val normalAlpha =
                ta.getFloat(R.styleable.ClickAlphaImageView_normalAlpha, normalAlpha)
            setAlphas(pressAlpha, normalAlpha)
        }
        ta.recycle()
    }

    fun setAlphas(pressAlpha: Float, normalAlpha: Float) {
        this.pressAlpha = pressAlpha
        this.normalAlpha = normalAlpha
        if (!isClickable) {
            isClickable = true
        }
        if (!isFocusable) {
            isFocusable = true
        }
    }

    fun getPressAlpha(): Float = pressAlpha

    /**
     * A view that is not clickable or not enabled keeps its current alpha. ACTION_POINTER_UP also
     * restores normalAlpha. The event is passed on to the superclass in every case.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isClickable || !isEnabled) {
            return super.onTouchEvent(event)
        }
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> alpha = pressAlpha
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_POINTER_UP -> alpha = normalAlpha
            MotionEvent.ACTION_UP -> alpha = normalAlpha
        }
        return super.onTouchEvent(event)
    }

    /**
     * Comes after the field initializers, so the defaults of 1 are in place before XML values
     * replace them.
     */
    init {
        initAttrs(attrs)
    }
}
