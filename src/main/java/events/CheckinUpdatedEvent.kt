package events

import api.events.GroupEventType
import api.events.SourceEvent
import com.ellerio.quan.data.Checkin

/**
 * A checkin was loaded anew.
 */
class CheckinUpdatedEvent(source: Any?, val type: GroupEventType, val checkin: Checkin) : SourceEvent(source)
