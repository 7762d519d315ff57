package api.events

/**
 * Posted after the task of a task topic was switched on or off.
 */
class TaskEnableChangedEvent(val topicId: Long, val enabled: Boolean)
