package task.queue

/**
 * A unit of work that belongs to at most one [TaskQueue].
 *
 * The task's name is used in logging.
 */
abstract class Task(val name: String, val cancelable: Boolean=true) {
    var queue: TaskQueue? = null
        private set

    var nextExecuteNanoTime: Long = -1L

    /**
     * Calling this again with the same queue does nothing. Queue can only be set here, so a task
     * never moves to a second queue.
     */
    fun attachToQueue(queue: TaskQueue) {
        val currentQueue = this.queue
        if (currentQueue == queue) return // Already in this queue.
        if (currentQueue != null) throw IllegalStateException("task is in multiple queues")
        this.queue = queue
    }

    /**
     * Runs the task once.
     */
    abstract fun runOnce(): Long

    override fun toString(): String = name
}
