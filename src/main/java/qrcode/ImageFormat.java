/*
 * Output encodings that BitmapWriter.compressTo maps to Bitmap compress formats.
 */
package qrcode;

public enum ImageFormat {
    JPG, PNG, WEBP_LOSSY, WEBP_LOSSLESS
}
