/*
 * Runnable that resets the answer controls and then shows only the more button.
 */
package com.ellerio.quan.views

internal class ShowAnswerMoreTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.showAnswerMore(impl)
    }
}
