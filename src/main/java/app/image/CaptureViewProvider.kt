package app.image

import android.view.View

/**
 * Supplies the view whose drawing is captured as an image.
 */
interface CaptureViewProvider {
    /** Null while the view to capture is not there (no view yet, or an empty container). */
    fun getCaptureView(): View?
}
