/*
 * Under the listener's lock, this runnable completes a Task and counts down the waiter's latch. It
 * does nothing when taskSource is null, and otherwise requires taskSource to be a SyncTaskBlocker.
 */
package push.client;

public class ResultRunnable implements Runnable {
    public final Task result;
    public final ExecutorTask task;

    public ResultRunnable(ExecutorTask task, Task result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.task.lock) {
            TaskBlocker taskSource = this.task.taskSource;
            if (taskSource != null) {
                this.result.complete();
                ((SyncTaskBlocker) taskSource).latch.countDown();
            }
        }
    }
}
