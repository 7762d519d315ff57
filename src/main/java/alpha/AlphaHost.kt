package alpha

import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A view whose alpha follows its state through an [AlphaHelper]: pressAlpha while pressed,
 * normalAlpha after a touch, enableAlpha / unableAlpha as it is enabled or disabled.
 */
interface AlphaHost {

    val alphaHelper: AlphaHelper

    class AlphaHelper(private val view: View) {
        var pressAlpha = 1f
            private set
        var normalAlpha = 1f
            private set
        var enableAlpha = 1f
            private set
        var unableAlpha = 1f
            private set

        /**
         * Reads the four alphas from the view's styleable at the given indexes. As in the
         * ClickAlpha views, nothing is read unless pressAlpha is set; unableAlpha falls back to
         * enableAlpha.
         */
        fun initAttrs(attrs: AttributeSet?, styleable: IntArray, enableIndex: Int, pressIndex: Int,
                      normalIndex: Int, unableIndex: Int) {
            val ta = view.context.obtainStyledAttributes(attrs, styleable)
            if (ta.hasValue(pressIndex)) {
                setAlphas(ta.getFloat(pressIndex, pressAlpha), ta.getFloat(normalIndex, normalAlpha))
                val enable = ta.getFloat(enableIndex, enableAlpha)
                setEnableUnableAlphas(enable, ta.getFloat(unableIndex, enable))
            }
            ta.recycle()
        }

        /** The view becomes clickable and focusable, so it gets the touches that press it. */
        fun setAlphas(pressAlpha: Float, normalAlpha: Float) {
            this.pressAlpha = pressAlpha
            this.normalAlpha = normalAlpha
            if (!view.isClickable) {
                view.isClickable = true
            }
            if (!view.isFocusable) {
                view.isFocusable = true
            }
        }

        fun setEnableUnableAlphas(enableAlpha: Float, unableAlpha: Float) {
            this.enableAlpha = enableAlpha
            this.unableAlpha = unableAlpha
            updateEnabled()
        }

        /** Shows enableAlpha or unableAlpha for the view's enabled state. */
        fun updateEnabled() {
            view.alpha = if (view.isEnabled) enableAlpha else unableAlpha
        }

        /** Only observes the event; a disabled or unclickable view gets no press feedback. */
        fun handleTouch(event: MotionEvent) {
            if (!view.isClickable || !view.isEnabled) {
                return
            }
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> view.alpha = pressAlpha
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> view.alpha = normalAlpha
            }
        }
    }
}
