package api.events

import com.ellerio.quan.data.Group

/**
 * Posted when groups are added, left, removed, reloaded or updated. [source] is the poster, so a
 * subscriber can skip its own events.
 */
class GroupChangedEvent2(
    source: Any?,
    val type: GroupEventType,
    val groups: List<Group>
) : SourceEvent(source) {
    constructor(source: Any?, type: GroupEventType, group: Group) : this(source, type, listOf(group))

    val eventType: GroupEventType
        get() = type

    val sender: Any?
        get() = source
}
