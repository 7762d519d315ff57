package events

import app.checkin3.ListFilter

/**
 * Posted after the bulletin list of a filter has been synced; bulletins is null when the response
 * held none.
 */
data class GroupListSyncedEvent(val filter: ListFilter, val bulletins: List<String>?)
