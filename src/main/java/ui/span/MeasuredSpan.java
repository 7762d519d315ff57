/*
 * Base for spans that measure their text range like plain text and then draw it themselves.
 * getSize stores the measured width and copies the paint's font metrics, and draw hands the paint
 * to the subclass's drawContent fully opaque. Subclasses change the look by overriding drawContent
 * and, if needed, measureText. getWidth is only meaningful after getSize has run for the current
 * text.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class MeasuredSpan extends ReplacementSpan {
    /**
     * Written by each getSize call and read by subclasses through getWidth while drawing.
     */
    private float width;
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The caller's alpha is saved and restored after drawContent, so a translucent paint, say
        // alpha 128, still draws this span at 255 and keeps 128 for later text.
        final int paintAlpha = paint.getAlpha();
        int newAlpha = 255;
        if (paintAlpha != newAlpha) {
            paint.setAlpha(newAlpha);
        }
        drawContent(canvas, paint, text, start, end, x, top, y, bottom);
        paint.setAlpha(paintAlpha);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        width = measureText(paint, fm, text, start, end);
        // The metrics come from the paint, not from measureText, so the line keeps the paint
        // font's height whatever width a subclass measures.
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();

        // fm is null when the caller only wants the width.
        if (fm != null) {
            fm.top = fmi.top;
            fm.ascent = fmi.ascent;
            fm.descent = fmi.descent;
            fm.bottom = fmi.bottom;
        }

        // Truncated toward zero, so 42.7 reports 42.
        return (int) width;
    }

    public float getWidth() {
        return width;
    }

    public abstract void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end, float x, int top, int y, int bottom);

    public float measureText(@NonNull Paint paint, @Nullable Paint.FontMetricsInt fmi, CharSequence text, @IntRange(from = 0) int start, @IntRange(from = 0) int end) {
        // Default is the plain width of the text from start to end; fmi is not used here.
        return paint.measureText(text, start, end);
    }
}
