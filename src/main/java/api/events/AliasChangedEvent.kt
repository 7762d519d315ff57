package api.events

/**
 * Posted after the signed-in user's alias in group [groupId] was set to [alias].
 */
class AliasChangedEvent(source: Any?, val groupId: Long, val alias: String?) : SourceEvent(source)
