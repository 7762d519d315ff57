/*
 * Under the completion's lock, this runnable marks a Task as failed and counts down the blocked
 * waiter's latch, which releases that waiter.
 */
package push.client;

public class ErrorRunnable implements Runnable {
    public final Task result;
    public final TaskCompletion task;

    public ErrorRunnable(TaskCompletion task, Task result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.task.lock) {
            TaskResult taskResult = this.task.taskResult;
            // When taskResult is null nothing happens; otherwise the cast requires it to be a
            // SyncTaskBlocker.
            if (taskResult != null) {
                this.result.fail();
                ((SyncTaskBlocker) taskResult).latch.countDown();
            }
        }
    }
}
