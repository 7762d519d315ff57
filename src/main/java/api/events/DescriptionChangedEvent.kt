package api.events

/**
 * Posted when the description of a group's scoreboard was saved.
 */
class DescriptionChangedEvent(val groupId: Long, val description: String)
