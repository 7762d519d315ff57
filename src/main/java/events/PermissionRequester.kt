package events

/**
 * Posted when fresh settings say the user agreement has to be accepted again; the main screen
 * then asks the user for it.
 */
class PermissionRequester
