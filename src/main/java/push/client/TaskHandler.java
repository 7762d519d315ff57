/*
 * Callback that receives a finished Task; OnCompleteTask calls it through its executor.
 */
package push.client;

public interface TaskHandler<TResult> {
    void onComplete(Task task);
}
