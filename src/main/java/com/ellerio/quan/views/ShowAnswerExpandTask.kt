/*
 * Runnable that resets the answer controls and then shows only the expand button.
 */
package com.ellerio.quan.views

internal class ShowAnswerExpandTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.showAnswerExpand(impl)
    }
}
