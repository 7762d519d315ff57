/*
 * Runnable that resets the question controls and then shows only the more button.
 */
package com.ellerio.quan.views

internal class ShowQuestionMoreTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.showQuestionMore(impl)
    }
}
