/*
 * Abstract base for barcode exceptions that skips stack capture. It also exposes a flag that is
 * true when the Surefire test class path property is set.
 */
package barcode;

public abstract class BaseBarcodeException extends Exception {

    BaseBarcodeException() {
    }

    // 不记录调用栈
    @Override
    public final Throwable fillInStackTrace() {
        return null;
    }

    protected static final boolean isTestRun;
    static {
        isTestRun = System.getProperty("surefire.test.class.path") != null;
    }

    protected static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

}
