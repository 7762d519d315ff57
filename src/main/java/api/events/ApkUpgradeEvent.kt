package api.events

/**
 * Posted when a new app version is found that the user has not chosen to ignore.
 */
class ApkUpgradeEvent
