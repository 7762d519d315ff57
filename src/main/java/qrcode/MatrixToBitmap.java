/*
 * Paints a ZXing BitMatrix into a bitmap of the same size, one pixel per matrix cell. Set bits get
 * the palette's foreground color and clear bits its background.
 */
package qrcode;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

public class MatrixToBitmap {

    public static Bitmap toBitmap(BitMatrix matrix, ColorPalette palette) {
        int foregroundColor = palette.getForegroundColor();
        int backgroundColor = palette.getBackgroundColor();
        int width = matrix.getWidth();
        int height = matrix.getHeight();

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Row-major index: in a 900-wide matrix, cell (3, 2) lands at 2*900+3 = 1803.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(width, height, palette.getConfig());
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

}
