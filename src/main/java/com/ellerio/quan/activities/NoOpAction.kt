/*
 * Another shared no-argument action whose invoke does nothing.
 */
package com.ellerio.quan.activities

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
