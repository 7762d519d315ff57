/*
 * Renders a lazy-list failure row whose action, a RemoveTopicAction, asks the activity's view
 * model to load topics for topicId again; the item scope goes unused.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.ui.FailedItemContent

internal class ActionItemContent(
    private val activity: ColumnTopicsActivity,
    private val topicId: Long
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The FailedItemContent callback reloads topics for this topicId.
        FailedItemContent(RemoveTopicAction(activity, topicId))
    }

}
