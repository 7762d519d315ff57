/*
 * Draws its text range with a LinearGradient shader built from the configured colors and
 * positions, running either down the text height or across the span's measured width. The setters
 * return this so calls can be chained. colors must be set before the first draw because the shader
 * is rebuilt from these fields on each draw.
 */
package ui.span;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

public class GradientSpan extends MeasuredSpan {

    /**
     * 1 makes the gradient vertical; any other value, including the default 0, makes it
     * horizontal.
     */
    private int mode;
    /**
     * Needs at least two entries, as LinearGradient requires.
     */
    private int[] colors;
    /**
     * When given, must have the same length as colors; null spaces the colors evenly.
     */
    private float[] positions;

    @Override
    public void drawContent(@NonNull Canvas canvas, @NonNull Paint paint, CharSequence text, int start, int end, float x, int top, int y, int bottom) {
        // The vertical gradient runs from 0 to descent minus ascent, so ascent -30 and descent 8
        // give a 38-pixel run. The horizontal one runs from x to x plus the width stored by the
        // last getSize. REPEAT tiles the colors beyond either end.
        paint.setShader(mode == 1 ? new LinearGradient(0, 0, 0, paint.descent() - paint.ascent(), colors, positions, Shader.TileMode.REPEAT):new LinearGradient(x, 0, x + getWidth(), 0, colors, positions, Shader.TileMode.REPEAT));

        canvas.drawText(text, start, end, x, y, paint);
    }

    public GradientSpan setColors(int[] colors) {
        this.colors = colors;

        return this;
    }

    public GradientSpan setMode(int mode) {
        this.mode = mode;

        return this;
    }

    public GradientSpan setPositions(float[] positions) {
        this.positions = positions;

        return this;
    }
}
