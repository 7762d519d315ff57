/*
 * Callback that reloads topics for topicId through the activity's view model when invoked.
 */
package com.ellerio.quan.activities

internal class RemoveTopicAction(
    private val activity: ColumnTopicsActivity,
    private val topicId: Long
) : () -> Unit {

    override fun invoke() {
        activity.viewModel.loadTopics(topicId)
    }

}
