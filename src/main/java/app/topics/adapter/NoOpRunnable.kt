/*
 * A do-nothing function object, visible only within this file.
 */
package app.topics.adapter

private object NoOpRunnable : () -> Unit {
    override fun invoke() {}
}
