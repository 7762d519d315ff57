/*
 * Builds QR code bitmaps from a text through ZXing, with an optional logo pasted in the center.
 * Each generate method encodes content at the current size and colors. Plain codes use error
 * correction level Q, while codes with a logo use level H and fall back to a plain code when
 * anything in the logo path throws. Encoding failures in the plain path surface as
 * QrGenerationException.
 */
package qrcode;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

import app.file2.ImageUtils2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ellerio.quan.R;

public class QrCodeBuilder {

    protected final String content;
    /**
     * Requested size in pixels, 900 by 900 unless setSize changes it; the bitmap takes the
     * matrix's own dimensions.
     */
    protected int width = 900;
    protected int height = 900;
    protected Writer writer;
    private ColorPalette colors = new ColorPalette();

    protected QrCodeBuilder(String content) {
        this.content = content;
        writer = new QRCodeWriter();
    }

    public Bitmap generatePlain() {
        return generateWithLogo(null);
    }

    /**
     * Uses the bundled default logo; generatePlain skips the logo entirely.
     */
    public Bitmap generate() {
        return generateWithLogoResource(R.drawable.ic_default_logo);
    }

    public Bitmap generateWithLogoResource(int resid) {
        // A resource id of zero or below selects the plain code.
        return resid > 0 ? overlayLogoResource(resid) : createPlainBitmap();
    }

    public Bitmap generateWithLogo(@Nullable Bitmap logo) {
        return logo != null ? overlayLogoBitmap(logo) : createPlainBitmap();
    }

    protected BitMatrix encode(String content, ErrorCorrectionLevel errorCorrectionLevel) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Margin 0 asks the writer for no quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 0);
        hints.put(EncodeHintType.ERROR_CORRECTION, errorCorrectionLevel);
        return writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
    }

    public QrCodeBuilder setSize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public QrCodeBuilder setColors(int foregroundColor, int backgroundColor) {
        colors = new ColorPalette(foregroundColor, backgroundColor);
        return this;
    }

    // Copies the logo's pixels into the center of the code bitmap.
    private static void overlayBitmap(Bitmap bitmap, Bitmap logo) {
        int qrCodeWidth = bitmap.getWidth();
        int qrCodeHeight = bitmap.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        // Centers the logo: a 900-pixel code with a 243-pixel logo starts at (900 - 243) / 2 = 328
        // on each axis.
        int startX = (qrCodeWidth - logoWidth) / 2;
        int startY = (qrCodeHeight - logoHeight) / 2;

        int[] pixels = new int[logoWidth * logoHeight];
        logo.getPixels(pixels, 0, logoWidth, 0, 0, logoWidth, logoHeight);
        bitmap.setPixels(pixels, 0, logoWidth, startX, startY, logoWidth, logoHeight);
    }

    private Bitmap overlayLogoResource(int resid) {
        try {
            BitMatrix qrCodeMatrix = encode(content, ErrorCorrectionLevel.H);
            Bitmap qrCode = MatrixToBitmap.toBitmap(qrCodeMatrix, colors);

            // The logo is sized to 27% of the code on each side, so 900 gives (int) (900 * 0.27f)
            // = 243. Level H, the highest, tolerates the largest damaged area, which the covered
            // center needs.
            Bitmap logo = ImageUtils2.decodeResourceScaled(resid, (int) (qrCode.getWidth() * 0.27f), (int) (qrCode.getHeight() * 0.27f));
            overlayBitmap(qrCode, logo);
            // The scaled logo is only needed until its pixels are copied, so it is recycled at
            // once.
            logo.recycle();
            return qrCode;
        } catch (Exception e) {
            e.printStackTrace();
            return createPlainBitmap();
        }
    }

    private Bitmap overlayLogoBitmap(Bitmap bitmap) {
        try {
            BitMatrix matrix = encode(content, ErrorCorrectionLevel.H);
            Bitmap qrCode = MatrixToBitmap.toBitmap(matrix, colors);

            Bitmap logo = ImageUtils2.scaleBitmap(bitmap, (int) (qrCode.getWidth() * 0.27f), (int) (qrCode.getHeight() * 0.27f));
            overlayBitmap(qrCode, logo);
            logo.recycle();
            return qrCode;
        } catch (Exception e) {
            e.printStackTrace();
            return createPlainBitmap();
        }
    }

    private Bitmap createPlainBitmap() {
        try {
            BitMatrix matrix = encode(content, ErrorCorrectionLevel.Q);
            return MatrixToBitmap.toBitmap(matrix, colors);
        } catch (WriterException e) {
            // The unchecked wrapper means callers of the generate methods need no throws clause.
            throw new QrGenerationException("Failed to create QR image from text due to underlying exception", e);
        }
    }


    public static QrCodeBuilder create(String content) {
        return new QrCodeBuilder(content);
    }
}
