package api.events

/**
 * Posted after the task setting of topic [topicId] was changed on the server; [isTaskEnabled] is
 * the new value.
 */
class TopicSettingChangedEvent(val topicId: Long, val isTaskEnabled: Boolean)
