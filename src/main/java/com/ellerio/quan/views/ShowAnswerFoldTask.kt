/*
 * Runnable that resets the answer controls and then shows only the fold button.
 */
package com.ellerio.quan.views

internal class ShowAnswerFoldTask(private val impl: TopicViewImpl) : Runnable {
    override fun run() {
        TopicViewImpl.showAnswerFold(impl)
    }
}
