/*
 * Runnable that, when run, hides the answer expand container and all three of its buttons.
 */
package com.ellerio.quan.views

internal class HideAnswerSectionTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.hideAnswerLayout(impl)
    }
}
