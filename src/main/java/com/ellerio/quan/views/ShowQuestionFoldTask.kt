/*
 * Runnable that resets the question controls and then shows only the fold button.
 */
package com.ellerio.quan.views

internal class ShowQuestionFoldTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.showQuestionFold(impl)
    }
}
