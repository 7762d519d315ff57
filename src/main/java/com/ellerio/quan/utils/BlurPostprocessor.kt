/*
 * Blurs a decoded image as a Fresco postprocessor. The source is drawn scaled down by scaleRatio
 * into a bitmap from the pipeline's factory, box-blurred in place by native code, and a reference
 * to that smaller bitmap is returned. Before allocating, it estimates the ARGB_8888 size of a
 * bitmap as large as the source and compares it with the heap still obtainable; above 70% of that,
 * a 1x1 bitmap is returned instead.
 */
package com.ellerio.quan.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser
import com.facebook.imagepipeline.nativecode.NativeBlurFilter
import com.facebook.imageutils.BitmapUtil
import com.facebook.common.references.CloseableReference
import com.facebook.imagepipeline.request.BasePostprocessor
import kotlin.math.max

class BlurPostprocessor(
    private val iterations: Int,
    private val blurRadius: Int,
    private val scaleRatio: Int
) : BasePostprocessor() {
    private val paint = Paint()

    override fun process(sourceBitmap: Bitmap, bitmapFactory: PlatformBitmapFactory): CloseableReference<Bitmap> {
        val bitmapWidth = sourceBitmap.width
        val bitmapHeight = sourceBitmap.height
        val byteCount = BitmapUtil.getSizeInByteForBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888)
        val runtime = Runtime.getRuntime()
        val totalMemory = runtime.totalMemory()
        // Obtainable heap is maxMemory minus the bytes in use (total minus free); e.g. max 256 MB,
        // total 100 MB, free 20 MB gives 176 MB.
        val freeMemory = runtime.maxMemory() - (totalMemory - runtime.freeMemory())
        // Not enough memory left for the blur: fall back to a 1x1 solid color bitmap
        if (byteCount > freeMemory * 0.7) {
            return CloseableReference.of(
                Bitmap.createBitmap(
                    intArrayOf(-15287912),
                    1,
                    1,
                    Bitmap.Config.ARGB_8888
                ),
                SimpleBitmapReleaser.getInstance()
            )!!
        }
        var bitmapRef: CloseableReference<Bitmap>? = null
        val tmpBitmapRef = bitmapFactory.createBitmap(bitmapWidth / scaleRatio, bitmapHeight / scaleRatio)
        try {
            val tmpBitmap = tmpBitmapRef.get()
            val canvas = Canvas(tmpBitmap)
            val srcRect = Rect(0, 0, tmpBitmap.width, tmpBitmap.height)
            canvas.drawBitmap(sourceBitmap, null, srcRect, paint)
            // max keeps the radius at least 1, e.g. blurRadius 3 with scaleRatio 4 would give 0.
            NativeBlurFilter.iterativeBoxBlur(tmpBitmap, iterations, max(1, blurRadius / scaleRatio))
            bitmapRef = CloseableReference.cloneOrNull(tmpBitmapRef)
        } finally {
            // The caller owns only the clone; closing the factory's reference here also runs when
            // drawing or blurring throws.
            CloseableReference.closeSafely(tmpBitmapRef)
        }
        return bitmapRef!!
    }


}
