package api.events

/**
 * Posted after the user's group list was loaded anew.
 */
class GroupListRefreshEvent
