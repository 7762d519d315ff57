/*
 * Receiver for a failure, given the Throwable that caused it.
 */
package app.async;

public interface ErrorCallback {

    public void onError(Throwable throwable);
}
