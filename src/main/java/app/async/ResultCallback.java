/*
 * Receives one typed result value through a single onResult call.
 */
package app.async;

public interface ResultCallback<T> {

    void onResult(T result);
}
