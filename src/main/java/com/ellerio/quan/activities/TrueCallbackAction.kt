/*
 * Wraps a Boolean callback as an action that always passes true.
 */
package com.ellerio.quan.activities

internal class TrueCallbackAction(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        callback.invoke(true)
    }
}
