/*
 * Lets several ReplacementSpans share one text range. Every call is forwarded to each child in
 * list order, all children draw at the same x and y, and the span reports the widest child's size.
 * Paint-state updates pass through every child in turn, so a later child can override what an
 * earlier one set.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public class CompositeSpan extends ReplacementSpan {
    private final List<ReplacementSpan> spans;

    public CompositeSpan(@NonNull ReplacementSpan...spans) {
        // A fixed-size list backed by the varargs array; with no spans, draw does nothing and
        // getSize returns 0.
        this.spans = Arrays.asList(spans);
    }

    /**
     * Holds only the value from the latest getSize; draw does not read it.
     */
    private float width;
    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        for (ReplacementSpan span : spans) {
            // Later spans paint on top of earlier ones because all of them draw in list order onto
            // the same canvas.
            span.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reset first so an earlier, wider measurement isn't carried over: children returning 40
        // and 55 give 55 even if a previous call gave 70.
        width = 0;
        for (ReplacementSpan span : spans) {
            final int size = span.getSize(paint, text, start, end, fm);
            // The size is the largest any child returns for this call.
            // Each child may write into fm; the last to write wins.
            width = Math.max(width, size);
        }

        return (int) width;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        // Base updates come first, then each child in order, so the last child's change to a
        // shared property sticks.
        super.updateDrawState(tp);

        for (ReplacementSpan span : spans) {
            span.updateDrawState(tp);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        // Same order as for drawing: base first, then each child, with the last writer winning.
        super.updateMeasureState(p);
        for (ReplacementSpan span : spans) {
            span.updateMeasureState(p);
        }
    }
}
