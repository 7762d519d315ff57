/*
 * A private no-argument function object whose invocation does nothing.
 */
package app.topics.adapter

private object NoOpAction :
        () -> Unit {
    override fun invoke() {
    }
}
