package events

import api.events.GroupEventType
import api.events.SourceEvent
import com.ellerio.quan.data.SelfCheckinStatistics

/**
 * The current user's statistics of checkin [checkinId] were loaded.
 */
class CheckinStatisticsEvent(
    source: Any?,
    val type: GroupEventType,
    val checkinId: Long,
    val statistics: SelfCheckinStatistics
) : SourceEvent(source)
