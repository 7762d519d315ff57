package api.events

import com.ellerio.quan.data.Topic

/**
 * Posted when fresh data of a topic arrived; [data] replaces the held topic.
 */
class TopicDataUpdatedEvent(val topicId: Long, val data: Topic?)
