package api.events

/**
 * Posted when the server tells over the long connection that this session is logged out.
 */
data class LogoutEvent(val message: String)
