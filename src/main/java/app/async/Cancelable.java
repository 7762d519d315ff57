/*
 * Handle that lets a caller cancel pending work, such as CancelHandle.
 */
package app.async;

public interface Cancelable {

    void cancel();
}
