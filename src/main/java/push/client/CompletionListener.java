/*
 * Callback contract that receives a Task once it finishes; implementers decide what to do with it.
 */
package push.client;

public interface CompletionListener<TResult> {
    void onComplete(Task task);
}
