/*
 * Result callback that holds the real callback weakly and cancels through its handle once that
 * callback has been collected.
 */
package app.async;

import java.lang.ref.WeakReference;

public class WeakCallback<T> implements ResultCallback<T>, CallbackWrapper {

    WeakCallback(ResultCallback<T> callback) {
        this.callbackRef = new WeakReference<>(callback);
        // The hash is fixed from the wrapped callback at construction, so it stays stable in sets
        // after collection; a null callback uses this wrapper's identity hash.
        this.hash = callback != null ? callback.hashCode() : System.identityHashCode(this);
    }

    @Override
    public void onResult(T result) {
        ResultCallback<T> callback = callbackRef.get();
        if (callback != null) {
            callback.onResult(result);
        } else {
            // No live receiver remains, so the handle passed to setCancelable is cancelled.
            cancelable.cancel();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof WeakCallback) {
            ResultCallback<T> callback0 = callbackRef.get();
            // Two wrappers are equal when they hold the same live callback; otherwise equality
            // falls back to identity.
            if (callback0 != null && callback0 == ((WeakCallback) o).callbackRef.get()) {
                return true;
            }
        }

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return hash;
    }

    @Override
    public ResultCallback<T> getCallback() {
        return callbackRef.get();
    }

    public void setCancelable(Cancelable cancelable) {
        this.cancelable = cancelable;
    }

    private final WeakReference<ResultCallback<T>> callbackRef;
    private final int hash;
    private Cancelable cancelable;
}
