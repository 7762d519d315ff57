/*
 * Runnable for the neutral answer case; it hides the answer expand container and its buttons.
 */
package com.ellerio.quan.views

internal class NeutralAnswerSectionTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.hideAnswerLayout(impl)
    }
}
