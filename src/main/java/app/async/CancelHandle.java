/*
 * Cancellation handle that tells its TaskObserver once about a cancelled callback and its data,
 * then drops those references.
 */
package app.async;

class CancelHandle<T> implements Cancelable {
    CancelHandle(TaskObserver<T> observer, Object data, ResultCallback<T> callback) {
        this.observer = observer;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public synchronized void cancel() {
        cancelled = true;
        // observer is nulled after the first notification, so repeated cancel calls set the flag
        // but never notify again.
        if (observer != null) {
            observer.onCancel(callback, data);
            observer = null;
            callback = null;
            data = null;
        }
    }

    public boolean getCancelled() {
        return cancelled;
    }

    private TaskObserver<T> observer;
    private Object data;
    private ResultCallback<T> callback;
    private volatile boolean cancelled;
}
