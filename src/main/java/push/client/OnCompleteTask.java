/*
 * A completion listener that forwards each finished task to its executor as a ListenerRunnable
 * without checking completed state, so the handler runs on the executor's thread.
 */
package push.client;

import java.util.concurrent.Executor;

public final class OnCompleteTask<TResult> implements CompletionListener<TResult> {
    public final Object lock = new Object();
    public TaskHandler<TResult> listener;
    public Executor executor;

    public OnCompleteTask(Executor executor, TaskHandler<TResult> taskHandler) {
        this.listener = taskHandler;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task task) {
        executor.execute(new ListenerRunnable(this, task));
    }
}
