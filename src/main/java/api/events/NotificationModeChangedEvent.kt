package api.events

import app.checkin3.NotificationMode

/**
 * Posted after the user's do-not-disturb mode was changed and saved; mode is null when the new
 * value was not recognised.
 */
class NotificationModeChangedEvent(val mode: NotificationMode?)
