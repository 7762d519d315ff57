/*
 * Lifecycle hooks, each given a callback and its data, for start, cancel and finish.
 */
package app.async;

public interface TaskObserver<T> {

    void onStart(ResultCallback<T> callback, Object data);

    void onCancel(ResultCallback<T> callback, Object data);

    void onFinish(ResultCallback<T> callback, Object data);
}
