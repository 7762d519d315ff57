/*
 * For ALIGN_CENTER, getSize grows the line's font metrics so a drawable taller than the text still
 * fits around the font box's centre, and draw translates the canvas so the drawable's middle sits
 * on that centre; both measure the drawable by its bounds.
 */
package imagespans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

/**
 * An image span that, for ALIGN_CENTER, centres the drawable on the text line's font box (ascent
 * to descent) on every API level; other alignments behave as in ImageSpan.
 */
class VerticalImageSpan(drawable: Drawable, verticalAlignment: Int) : ImageSpan(drawable, verticalAlignment) {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (verticalAlignment != ALIGN_CENTER) {
            return super.getSize(paint, text, start, end, fm)
        }
        val rect = drawable.bounds
        if (fm != null) {
            val fontFm = paint.fontMetricsInt
            val fontHeight = fontFm.descent - fontFm.ascent
            val centerY = fontFm.ascent + fontHeight / 2
            // Example: ascent -20, descent 5 and a 40 px tall drawable give centerY -8, so ascent
            // becomes -28 and descent 12; a drawable shorter than the font leaves both unchanged.
            fm.ascent = minOf(fontFm.ascent, centerY - rect.height() / 2)
            fm.descent = maxOf(fontFm.descent, centerY + rect.height() / 2)
            fm.top = fm.ascent
            fm.bottom = fm.descent
        }
        return rect.right
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (verticalAlignment != ALIGN_CENTER) {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint)
            return
        }
        val d = drawable
        val fm = paint.fontMetricsInt
        // y is the baseline; with ascent -20, descent 5, y 100 and a 40 px drawable, transY is 100
        // - 7 - 20 = 73, so the image spans 73 to 113.
        val transY = y + (fm.descent + fm.ascent) / 2 - d.bounds.height() / 2
        canvas.save()
        canvas.translate(x, transY.toFloat())
        d.draw(canvas)
        canvas.restore()
    }
}
