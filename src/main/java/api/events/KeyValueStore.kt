package api.events

/**
 * Posted after the remark of user [userId] was changed to [remark]; [type] tells how it changed.
 */
class KeyValueStore(source: Any?, val type: GroupEventType, val userId: Long, val remark: String?) : SourceEvent(source)
