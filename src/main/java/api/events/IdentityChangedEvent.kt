package api.events

/**
 * Posted when the user's stored identity (real-name) data changed.
 */
class IdentityChangedEvent
