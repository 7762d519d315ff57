package ui

import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** Sets the text colour. */
fun TextView.setColor(@ColorInt color: Int) {
    setTextColor(color)
}

/** Shows [resId] at the end of the text; 0 removes the drawable there. */
fun TextView.setRightDrawable(@DrawableRes resId: Int) {
    val drawables = compoundDrawablesRelative
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], if (resId == 0) null else context.getDrawable(resId), drawables[3])
}
