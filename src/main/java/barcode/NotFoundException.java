/*
 * Exception handed out as one shared instance with an empty stack trace, or as a fresh instance
 * during test runs.
 */
package barcode;

public final class NotFoundException extends BaseBarcodeException {

  private static final NotFoundException INSTANCE = new NotFoundException();

  static {
    INSTANCE.setStackTrace(EMPTY_STACK_TRACE);
  }

  private NotFoundException() {
  }

  public static NotFoundException getInstance() {
    return isTestRun ? new NotFoundException() : INSTANCE;
  }

}
