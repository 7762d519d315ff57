/*
 * Pairs a Topic with its TopicInfoType as one value.
 */
package app.viewmodel

import app.checkin3.TopicInfoType
import com.ellerio.quan.data.Topic

data class TopicInfo(
    val topic: Topic,
    val topicInfoType: TopicInfoType
)
