/*
 * Runnable that resets the question controls and then shows only the expand button.
 */
package com.ellerio.quan.views

internal class ShowQuestionExpandTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.showQuestionExpand(impl)
    }
}
