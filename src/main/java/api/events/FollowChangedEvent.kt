package api.events

/**
 * Posted when the user's profile or follow data changed, so screens showing it read it again.
 */
class FollowChangedEvent
