package app.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Shows an entity's rendered text, in its colour, in place of the markup it covers, and keeps
 * that text with the span.
 */
public abstract class RenderedTextSpan extends ReplacementSpan {
    private final String text;
    private final int color;

    RenderedTextSpan(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence covered, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(text));
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence covered, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        int textColor = paint.getColor();
        paint.setColor(color);
        canvas.drawText(text, x, y, paint);
        paint.setColor(textColor);
    }
}
