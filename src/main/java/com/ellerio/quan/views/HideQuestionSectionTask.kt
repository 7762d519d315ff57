/*
 * Runnable that, when run, hides the question expand container and all three of its buttons.
 */
package com.ellerio.quan.views

internal class HideQuestionSectionTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.hideQuestionLayout(impl)
    }
}
