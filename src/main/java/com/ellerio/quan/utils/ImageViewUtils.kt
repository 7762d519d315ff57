package com.ellerio.quan.utils

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import com.facebook.drawee.view.SimpleDraweeView
import androidx.annotation.DrawableRes

/**
 * Small view helpers shared by screens that restyle views while binding.
 */
object ImageViewUtils {

    @JvmStatic
    fun setTextColor(textView: TextView, @ColorInt color: Int) {
        textView.setTextColor(color)
    }

    @JvmStatic
    fun setBackgroundColor(view: View, @ColorInt color: Int) {
        view.setBackgroundColor(color)
    }

    @JvmStatic
    fun setBitmap(imageView: ImageView, bitmap: Bitmap?) {
        imageView.setImageBitmap(bitmap)
    }

    /**
     * Shows the crown icon of a leader or guest.
     */
    @JvmStatic
    fun setCrownIcon(imageView: ImageView, @DrawableRes iconRes: Int) {
        imageView.setImageResource(iconRes)
    }

    @JvmStatic
    fun loadUri(view: SimpleDraweeView, uri: Uri?) {
        view.setImageURI(uri)
    }
}
