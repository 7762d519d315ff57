package com.ellerio.quan.activities

/**
 * Shared empty action; invoke has no side effects and returns immediately.
 */
object EmptyAction : (() -> Unit) {
    override fun invoke() {
    }
}
