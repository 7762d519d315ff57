package api.events

/**
 * Posted when the server rejects the session's token as forged; the app then clears the session
 * and restarts.
 */
class AuthFailureEvent
