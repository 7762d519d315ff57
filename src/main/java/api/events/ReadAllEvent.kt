package api.events

/**
 * Posted after every conversation was marked read.
 */
class ReadAllEvent
