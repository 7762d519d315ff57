/*
 * Runnable for the neutral question case; it hides the question expand container and its buttons.
 */
package com.ellerio.quan.views

internal class NeutralQuestionSectionTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.hideQuestionLayout(impl)
    }
}
