package events

import api.events.GroupEventType
import api.events.SourceEvent

/**
 * The current user's check-in dates of checkin [checkinId] were loaded.
 */
class CheckinDatesEvent(source: Any?, val type: GroupEventType, val checkinId: Long, val dates: List<Long>) :
    SourceEvent(source)
