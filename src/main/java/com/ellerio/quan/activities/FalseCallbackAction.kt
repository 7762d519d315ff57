/*
 * Wraps a Boolean callback as an action that always passes false.
 */
package com.ellerio.quan.activities

internal class FalseCallbackAction(private val callback: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() = callback.invoke(false)
}
