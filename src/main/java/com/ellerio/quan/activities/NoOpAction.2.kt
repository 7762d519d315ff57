package com.ellerio.quan.activities

/**
 * Do-nothing action object; calling it any number of times changes nothing.
 */
object NoOpAction : (() -> Unit) {
    override fun invoke() {
    }
}
