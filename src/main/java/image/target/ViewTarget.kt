/*
 * An image request listener bound to a specific Android View subtype.
 */
package image.target

import android.view.View

interface ViewTarget<T : View> : ImageRequestListener {

    val view: T
}
