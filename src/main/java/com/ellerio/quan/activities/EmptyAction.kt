/*
 * A shared no-argument action that does nothing when invoked.
 */
package com.ellerio.quan.activities

internal object EmptyAction : () -> Unit {
    override fun invoke() {}
}
