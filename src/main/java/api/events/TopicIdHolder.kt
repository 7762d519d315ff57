/*
 * Plain holder of one topic id; instances compare by identity.
 */
package api.events

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class TopicIdHolder(val topicId: Long)
