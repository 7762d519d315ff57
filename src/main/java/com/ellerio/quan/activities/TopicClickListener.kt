/*
 * Adapter whose onTopicClick hands a clicked topic record to the activity's onColumnTopicClick.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.database.model.ColumnTopicInfoPO

internal class TopicClickListener(
    private val activity: ColumnTopicsActivity
) {

    fun onTopicClick(topic: ColumnTopicInfoPO) {
        activity.onColumnTopicClick(topic)
    }

}
