package helpers

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Sets a view's background drawable.
 */
object BackgroundHelper {

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        view.background = drawable
    }
}
