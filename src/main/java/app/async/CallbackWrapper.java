/*
 * Lets a callback expose the callback it wraps, so wrapper chains can be unwrapped.
 */
package app.async;

public interface CallbackWrapper<T> {

    ResultCallback<T> getCallback();
}
