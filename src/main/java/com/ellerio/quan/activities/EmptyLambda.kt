/*
 * Singleton no-argument function whose invocation does nothing, usable as a default callback.
 */
package com.ellerio.quan.activities

object EmptyLambda : (() -> Unit) {
    override fun invoke() {
    }
}
