/*
 * A shared Boolean callback that ignores its value and does nothing.
 */
package com.ellerio.quan.activities

internal object EmptyBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {}
}
