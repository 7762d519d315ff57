package api.events

/**
 * Posted by the groups tab when the user's group list turns out empty.
 */
class EmptyGroupsEvent
