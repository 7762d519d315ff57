/*
 * Text view that changes alpha on touch and also on enabled state. Touch sets pressAlpha on down
 * and normalAlpha on up or cancel. Enabled views show enableAlpha and disabled ones unableAlpha,
 * and setEnabled and setEnableUnableAlphas reapply that state alpha. Values come from XML at
 * construction or from the two setters.
 */
package com.ellerio.quan.views.alpha

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.appcompat.widget.AppCompatTextView

import com.ellerio.quan.R

class ClickAlphaTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var pressAlpha = 1f
    var normalAlpha = 1f
        private set
    private var unableAlpha = 1f
    var enableAlpha = 1f
        private set

    /**
     * Reapplies the state alpha after each enable change, which replaces any press or normal alpha
     * on screen.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        updateAlpha()
    }

    private fun updateAlpha() {
        alpha = if (isEnabled) enableAlpha else unableAlpha
    }

    /**
     * All four values are read only when pressAlpha is present in XML; otherwise they stay 1. For
     * example, pressAlpha 0.5 and enableAlpha 0.8 with no unableAlpha gives 0.8 whether the view
     * is enabled or disabled.
     */
    private fun initAttrs(attrs: AttributeSet?) {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ClickAlphaTextView)
        if (ta.hasValue(R.styleable.ClickAlphaTextView_pressAlpha)) {
            val pressAlpha = ta.getFloat(
                R.styleable.ClickAlphaTextView_pressAlpha,
                pressAlpha
            )
            val normalAlpha = ta.getFloat(
                R.styleable.ClickAlphaTextView_normalAlpha,
                normalAlpha
            )
            setAlphas(pressAlpha, normalAlpha)
            val enableAlpha = ta.getFloat(
                R.styleable.ClickAlphaTextView_enableAlpha,
                enableAlpha
            )
            // falls back to the enable alpha just read
            val unableAlpha = ta.getFloat(
                R.styleable.ClickAlphaTextView_unableAlpha,
                enableAlpha
            )
            setEnableUnableAlphas(enableAlpha, unableAlpha)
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

    fun setEnableUnableAlphas(enableAlpha: Float, unableAlpha: Float) {
        this.enableAlpha = enableAlpha
        this.unableAlpha = unableAlpha
        updateAlpha()
    }

    fun getPressAlpha(): Float = pressAlpha

    fun getUnableAlpha(): Float = unableAlpha

    /**
     * Disabled views skip the touch alphas, so they keep unableAlpha. After a release the alpha is
     * normalAlpha, not enableAlpha, until the next enable change.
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
     * Comes after the field initializers, so the defaults of 1 are set before XML values replace
     * them.
     */
    init {
        initAttrs(attrs)
    }
}
