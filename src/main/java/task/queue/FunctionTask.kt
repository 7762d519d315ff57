/*
 * Adapts a lambda into a Task: each runOnce call invokes the block, drops its result and returns
 * -1.
 */
package task.queue

/**
 * A task implemented by a function.
 */
internal class FunctionTask(
        private val block: () -> Any,
        private val label:String,
        private val cancelable2:Boolean,
        name: String,
        cancelable: Boolean
) : Task(name, cancelable) {
    override fun runOnce(): Long {
        block.invoke()
        return -1L
    }
}
