package api.events

/**
 * Posted after the signed-in account changed (e.g. a phone number was bound), so screens that
 * show account data read it again.
 */
class SessionEvent
