/*
 * Main-thread hooks for an image request's start, success and error; each defaults to doing
 * nothing.
 */
package image.target

import android.graphics.drawable.Drawable
import androidx.annotation.MainThread

interface ImageRequestListener {

    @MainThread
    fun onStart(placeholder: Drawable?) {}

    @MainThread
    fun onSuccess(result: Drawable) {}

    @MainThread
    fun onError(error: Drawable?) {}
}
