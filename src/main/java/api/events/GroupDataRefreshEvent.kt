package api.events

/**
 * Asks the group lists on screen to redraw their items from the data they hold.
 */
class GroupDataRefreshEvent
