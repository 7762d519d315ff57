/*
 * Saves a view's background, swaps in a fixed solid colour, and later restores the saved drawable.
 * If saveBackground has not run first, restoreBackground sets the background to null.
 */
package view.background

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View

/**
 * The holder/manager of changing the background of View
 */

class ViewBackgroundController(private var view: View) {

    data class ViewMemento(
            val bg: Drawable?
    )

    private var savedBackground: ViewMemento? = null

    fun saveBackground() {
        savedBackground = ViewMemento(view.background)
    }

    fun setHighlightBackground() {
        view.background = ColorDrawable(0xFFD1E1DE.toInt())
    }

    fun restoreBackground() {
        view.background = savedBackground?.bg
    }
}
