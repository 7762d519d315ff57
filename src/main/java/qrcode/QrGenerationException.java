/*
 * Unchecked error thrown when QrCodeBuilder cannot encode text into a QR matrix.
 */
package qrcode;

public class QrGenerationException extends RuntimeException {
    public QrGenerationException(String message, Throwable cause) {
        super(message, cause);
    }
}
