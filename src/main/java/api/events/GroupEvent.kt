package api.events

/**
 * Posted when something about the groups changed; subscribers refresh what they show of them.
 */
class GroupEvent
