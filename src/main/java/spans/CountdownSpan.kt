package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

/**
 * Draws its text (one countdown unit, e.g. "05") in white-on-colour style: a rounded box of
 * [boxHeight] px filled with [backgroundColor], centred on the line, with the text centred inside
 * in [textColor]. The box is [radius] px round and pads the text by [radius] px on each side.
 */
class CountdownSpan(
    private val backgroundColor: Int,
    private val radius: Int,
    private val boxHeight: Int,
    private val textColor: Int
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        if (fm != null) {
            paint.getFontMetricsInt(fm)
        }
        val textWidth = if (text == null) 0f else paint.measureText(text, start, end)
        return (textWidth + radius * 2).toInt()
    }

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint
    ) {
        if (text == null) return
        val oldColor = paint.color
        val textWidth = paint.measureText(text, start, end)
        // The box is centred on the middle of the line, whatever the line height.
        val centerY = (top + bottom) / 2f
        val rect = RectF(x, centerY - boxHeight / 2f, x + textWidth + radius * 2, centerY + boxHeight / 2f)
        paint.color = backgroundColor
        canvas.drawRoundRect(rect, radius.toFloat(), radius.toFloat(), paint)

        paint.color = textColor
        val fm = paint.fontMetrics
        val baseline = centerY - (fm.ascent + fm.descent) / 2f
        canvas.drawText(text, start, end, x + radius, baseline, paint)
        paint.color = oldColor
    }
}
