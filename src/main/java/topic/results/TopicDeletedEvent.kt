package topic.results

import com.ellerio.quan.data.Topic

/**
 * Posted on the EventBus while a topic is being deleted: status 1 when the request starts, 2 once
 * the topic is gone, 3 when deleting failed (with the error).
 */
class TopicDeletedEvent(val topic: Topic, val type: Int, val error: String?) {

    val action: Int
        get() = type

    /** The topic's id, 0 for a draft that has none. */
    val topicId: Long
        get() = topic.id ?: 0L
}
