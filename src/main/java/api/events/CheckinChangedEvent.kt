package api.events

import com.ellerio.quan.data.Checkin

/**
 * Posted when check-in [checkin] of group [groupId] was added, changed or removed ([type]).
 */
class CheckinChangedEvent(
    source: Any?,
    val type: GroupEventType,
    val groupId: Long,
    val checkin: Checkin?
) : SourceEvent(source)
