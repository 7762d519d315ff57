package api.events

/**
 * Posted when the audio [audioId] (the id of the topic it belongs to) can no longer be played
 * because its group was dismissed; a player showing it closes.
 */
class GroupDismissedEvent(val audioId: Long)
