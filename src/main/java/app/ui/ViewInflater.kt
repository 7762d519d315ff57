/*
 * Inflates a layout using this ViewGroup for layout params without attaching it, so the caller
 * must add the returned view itself.
 */
package app.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun ViewGroup.inflate2(@LayoutRes layoutResId: Int): View {
    val inflater = LayoutInflater.from(context)
    return inflater.inflate(layoutResId, this, false)
}
