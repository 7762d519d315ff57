/*
 * Encodes an Android Bitmap into a file or stream in one of the ImageFormat choices, always at
 * quality 80.
 */
package qrcode;

import android.graphics.Bitmap;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapWriter {

    public static boolean saveBitmap(Bitmap bitmap, boolean recycleAfterSave, ImageFormat format, File file) throws IOException {
        FileOutputStream stream = null;
        boolean result = false;

        try {
            stream = new FileOutputStream(file);
            // saveBitmap returns the boolean from Bitmap.compress; false means encoding failed,
            // although the file was already created when the stream opened.
            result = compressTo(bitmap, format, stream);
            stream.flush();
        } finally {
            if (stream != null) stream.close();
            if (recycleAfterSave && !bitmap.isRecycled()) {
                try {
                    bitmap.recycle();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }

        return result;
    }

    public static boolean compressTo(Bitmap bitmap, ImageFormat format, OutputStream outputStream) throws IOException {
        Bitmap.CompressFormat compressFormat;
        // A null format falls back to JPEG.
        switch (format == null ? ImageFormat.JPG : format) {
            case PNG:
                compressFormat = Bitmap.CompressFormat.PNG;
                break;
            case WEBP_LOSSY:
                // Before API level 30 (R) only the single WEBP constant exists, so both WebP
                // choices map to it there.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    compressFormat = Bitmap.CompressFormat.WEBP;
                } else {
                    compressFormat = Bitmap.CompressFormat.WEBP_LOSSY;
                }
                break;
            case WEBP_LOSSLESS:
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    compressFormat = Bitmap.CompressFormat.WEBP;
                } else {
                    compressFormat = Bitmap.CompressFormat.WEBP_LOSSLESS;
                }
                break;
            case JPG:
            default:
                compressFormat = Bitmap.CompressFormat.JPEG;
        }
        // Quality 80 applies to the lossy formats; PNG ignores it.
        return bitmap.compress(compressFormat, 80, outputStream);
    }

}
