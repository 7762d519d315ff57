package events

import api.events.GroupEventType
import api.events.SourceEvent

/**
 * How many members checked in to checkin [checkinId] today.
 */
class CheckinJoinedEvent(source: Any?, val type: GroupEventType, val checkinId: Long, val count: Int) :
    SourceEvent(source)
