package api.events

/**
 * Posted after a draft was saved, changed or removed, so draft lists reload.
 */
class DraftChangedEvent
