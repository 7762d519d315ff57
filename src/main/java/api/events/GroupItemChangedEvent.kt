package api.events

/**
 * Posted when the shown data of group [groupId] changed, so lists redraw that item.
 */
class GroupItemChangedEvent(val groupId: Long)
