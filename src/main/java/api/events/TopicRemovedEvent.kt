package api.events

/**
 * Posted after the user removed a topic; screens showing the topic with [topicId] close.
 */
class TopicRemovedEvent(val topicId: Long)
