/*
 * Formats nanosecond durations as rounded, right-aligned text and logs one fine-level line per
 * task event.
 */
package task.queue

fun formatDuration(ns: Long): String {
    val s = when {
        ns <= -999500000 -> "${(ns - 500000000) / 1000000000} s "
        ns <= -999500 -> "${(ns - 500000) / 1000000} ms"
        ns <= 0 -> "${(ns - 500) / 1000} \u00B5s"
        // Adding half a unit before integer division rounds to the nearest unit, so 1,499,999 ns
        // gives 1 ms.
        ns < 999500 -> "${(ns + 500) / 1000} \u00B5s"
        // The 999,500 limits send values that would round up to 1000 into the next larger unit.
        ns < 999500000 -> "${(ns + 500000) / 1000000} ms"
        else -> "${(ns + 500000000) / 1000000000} s "
    }
    return String.format("%6s", s)
}

fun logTask(task: Task, queue: TaskQueue, message: String) {
    logTaskDetails(task, queue, message)
}

private fun logTaskDetails(task: Task, queue: TaskQueue, message: String) {
    TaskRunner.logger.fine("${queue.name} " +
    "${String.format("%-22s",message)}" +": ${task.name}")
}
