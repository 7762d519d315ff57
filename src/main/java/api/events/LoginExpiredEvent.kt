package api.events

/**
 * Posted when the server answers that the access token is no longer valid; [message] tells why.
 */
data class LoginExpiredEvent(val message: String?)
