package com.ellerio.quan.activities

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.compose.ui.FailedItem

internal class ActionItemContent(
    private val activity: ColumnTopicsActivity,
    private val topicId: Long
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The FailedItem callback reloads topics for this topicId.
        FailedItem(RemoveTopicAction(activity, topicId))
    }

}
