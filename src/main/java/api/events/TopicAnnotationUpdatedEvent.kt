package api.events

/**
 * Posted when the annotations of topic [topicId] changed.
 */
class TopicAnnotationUpdatedEvent(val topicId: Long)
