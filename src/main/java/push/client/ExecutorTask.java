/*
 * A completion listener that takes a task not yet completed, marks it started and hands it to the
 * executor as a ResultRunnable. That runnable later completes the task and releases the waiter.
 */
package push.client;

import java.util.concurrent.Executor;

public final class ExecutorTask<TResult> implements CompletionListener<TResult> {
    public final Object lock = new Object();
    public TaskBlocker taskSource;
    public Executor executor;

    public ExecutorTask(Executor executor, TaskBlocker taskSource) {
        this.taskSource = taskSource;
        this.executor = executor;
    }

    @Override
    public final void onComplete(Task task) {
        // Tasks that are already completed are skipped, so nothing is scheduled for them.
        if (!task.isCompleted()) {
            task.markStarted();
            this.executor.execute(new ResultRunnable(this, task));
        }
    }
}
