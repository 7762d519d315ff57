/*
 * Removes a callback from a set, matching either the callback itself or any chain of wrappers that
 * leads to it.
 */
package app.async;

import java.util.Set;

public class CallbackUtils {

    public static <T> void removeCallback(Set<ResultCallback<T>> callbacks, ResultCallback<T> callback) {
        if (callbacks == null) {
            return;
        }

        for (ResultCallback<T> item : callbacks) {
            if (item.equals(callback)) {
                callbacks.remove(item);
            } else if (item instanceof CallbackWrapper) {
                // unwrap nested wrappers down to the original callback
                ResultCallback<T> injectedCallback = item;
                // Follows getCallback through each layer of CallbackWrapper until it reaches a
                // non-wrapper or null.
                while (injectedCallback instanceof CallbackWrapper) {
                    injectedCallback = ((CallbackWrapper<T>) injectedCallback).getCallback();
                }

                // A null end, such as a WeakCallback whose referent was collected, also gets its
                // wrapper removed.
                if (injectedCallback == null || injectedCallback.equals(callback)) {
                    callbacks.remove(item);
                }
            }
        }
    }
}
