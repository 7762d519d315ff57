/*
 * Renders one topic row in a group's list, sets its read and new markers, and draws a divider
 * after every row except the last. The read flag comes from a per-topic view model flow, and the
 * new flag checks the topic's attach time and the group's creation time against instant.
 */
package com.ellerio.quan.activities

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.ellerio.quan.database.model.ColumnTopicInfoPO
import com.ellerio.quan.database.model.GroupColumnPO
import kotlinx.coroutines.flow.distinctUntilChanged
import org.joda.time.Instant

internal class TopicItemContent(
    private val activity: ColumnTopicsActivity,
    private val topic: ColumnTopicInfoPO,
    private val instant: Instant,
    private val skipNew: Boolean,
    private val group: GroupColumnPO,
    private val index: Int,
    private val topics: List<ColumnTopicInfoPO>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The flow is remembered per topicId, so recomposition does not subscribe again; read is
        // true once the flow emits a non-null value, and the null initial value keeps it false
        // until then.
        val read = remember(topic.topicId) { activity.viewModel.observeTopicRead(topic.topicId).distinctUntilChanged() }.collectAsState(initial = null).value != null
        // New requires an attach time after instant, a group created before instant, skipNew false
        // and read false; a topic attached after instant in a group created earlier qualifies.
        TopicItem(topic, isUnread = read,
            isNew = topic.attachTime.isAfter(instant) && !skipNew && group.createTime.isBefore(instant) && !read,
            onClick = TopicClickListener(activity)::onTopicClick)

        // Checking index against topics.lastIndex leaves the final row without a divider.
        if (index != topics.lastIndex) {
            Divider(modifier = Modifier.then(Modifier.padding(horizontal = 4.dp)), color = Color.Black.copy(alpha = 0.08f),
                thickness = Dp.Hairline, startIndent = 0.dp)
        }
    }

}
