package api.events

/**
 * Posted when the server refuses the account access (code 10009); [message] tells why.
 */
data class AccessRestrictedEvent(val message: String?)
