/*
 * Draws its text range as outlined glyphs, using a private Paint copied from the one passed in,
 * with the stroke width and color set through chained setters. The width comes from the base
 * class, so it matches the plain text width.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StrokeSpan extends MeasuredSpan {

    /**
     * Reused for every draw, so no Paint is created per draw, and the caller's paint is only read.
     */
    private final Paint paint = new Paint();
    private int strokeWidth;
    private int color;

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {
        // Copying first keeps the caller's typeface, size and other settings; the following lines
        // replace only what the outline needs.
        this.paint.set(paint);
        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        this.paint.setTextSize(paint.getTextSize());
        // Width is in pixels; the default 0 gives a hairline stroke.
        this.paint.setStrokeWidth(strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        // The color carries its own alpha and replaces the 255 forced by the base class; an unset
        // color of 0 is fully transparent.
        this.paint.setColor(color);

        canvas.drawText(text, start, end, x, y, this.paint);
    }

    @Override
    public float measureText(@NonNull Paint paint, @Nullable Paint.FontMetricsInt fmi, CharSequence text, int start, int end) {
        return super.measureText(paint, fmi, text, start, end) ;
    }

    public StrokeSpan setColor(int color) {
        this.color = color;

        return this;
    }

    public StrokeSpan setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;

        return this;
    }

}
