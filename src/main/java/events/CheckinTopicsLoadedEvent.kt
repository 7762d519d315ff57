package events

import api.events.GroupEventType
import api.events.SourceEvent
import com.ellerio.quan.data.Topic

/**
 * The current user's check-in topics of checkin [checkinId] were loaded; on failure [success] is
 * false and [topics] null.
 */
class CheckinTopicsLoadedEvent(
    source: Any?,
    val type: GroupEventType,
    val checkinId: Long,
    val success: Boolean,
    val topics: List<Topic>?
) : SourceEvent(source)
