/*
 * Runs a task at once when GlobalPrefs.isProtocolAgreed is true; otherwise queues it, including
 * nulls, until runPending runs the queue in order and clears it.
 */
package app.manager

import com.ellerio.quan.utils.GlobalPrefs

object DeferredRunner {

    private val pendingTasks = arrayListOf<Runnable?>()

    fun runOrQueue(runnable: Runnable?) {
        if (GlobalPrefs.isProtocolAgreed) {
            runnable?.run()
        } else {
            pendingTasks.add(runnable)
        }
    }

    fun runPending() {
        for (task in pendingTasks) {
            task?.run()
        }
        pendingTasks.clear()
    }
}
