package api.events

/**
 * Asks an open topic screen to rebuild its header from the topic it holds.
 */
class TopicInfoRequestedEvent
