/*
 * Checked exception declared by QrWriter.encode; it is built with no detail, a message, or a
 * cause.
 */
package barcode;

public final class WriterException extends Exception {

  public WriterException() {
    super();
  }

  public WriterException(String message) {
    super(message);
  }

  public WriterException(Throwable cause) {
    super(cause);
  }

}
