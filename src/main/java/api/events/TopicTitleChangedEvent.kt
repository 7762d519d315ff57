package api.events

/**
 * Posted after the title of topic [topicId] was changed to [title] on the server.
 */
class TopicTitleChangedEvent(val topicId: Long, val title: String)
