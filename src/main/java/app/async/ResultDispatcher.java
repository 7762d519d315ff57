/*
 * Hands a task's typed result onward through a single dispatch call.
 */
package app.async;

public interface ResultDispatcher {

    <T> void dispatch(Task<T> task, T result);
}
