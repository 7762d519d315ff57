/*
 * Holds the two colors used to paint a QR matrix, black on white by default, and the ARGB_8888
 * bitmap config that MatrixToBitmap creates its bitmap with.
 */
package qrcode;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ColorPalette {
    private final int foregroundColor;
    private final int backgroundColor;

    public ColorPalette() {
        this(Color.BLACK, Color.WHITE);
    }

    public ColorPalette(int foregroundColor, int backgroundColor) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
    }

    Bitmap.Config getConfig() {
        return Bitmap.Config.ARGB_8888;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getForegroundColor() {
        return foregroundColor;
    }
}
