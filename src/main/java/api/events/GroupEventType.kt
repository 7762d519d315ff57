package api.events

/**
 * What happened to the groups a [GroupChangedEvent2] carries.
 */
enum class GroupEventType {
    /** Joined or created. */
    ADD,
    /** Left by the user. */
    EXIT,
    /** Removed from the group by others, or the group was dissolved. */
    REMOVE,
    /** The whole group list was loaded anew. */
    SET,
    /** The group's data changed. */
    UPDATE
}
