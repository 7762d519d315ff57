/*
 * Singleton no-argument function that does nothing when invoked, usable as a placeholder callback.
 */
package com.ellerio.quan.activities

object NoOpLambda : (() -> Unit) {
    override fun invoke() {
    }
}
