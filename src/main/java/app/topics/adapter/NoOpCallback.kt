/*
 * Private function object that takes nothing and does nothing when invoked.
 */
package app.topics.adapter

private object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
