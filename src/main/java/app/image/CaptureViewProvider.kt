package app.image

import android.view.View

/**
 * Supplies the view whose drawing is captured as an image.
 */
interface CaptureViewProvider {
    fun getCaptureView():View
}
