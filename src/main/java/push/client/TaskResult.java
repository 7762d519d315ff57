/*
 * Marker interface with no methods; ErrorRunnable casts its instance to SyncTaskBlocker.
 */
package push.client;

public interface TaskResult<TResult> {
}
