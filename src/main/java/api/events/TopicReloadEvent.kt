package api.events

/**
 * Asks an open topic screen to load its topic again.
 */
class TopicReloadEvent
