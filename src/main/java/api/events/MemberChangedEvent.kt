package api.events

import com.ellerio.quan.data.Member

/**
 * Posted when members of group [groupId] are added or removed; [member] is the first of [members].
 */
class MemberChangedEvent(
    source: Any?,
    val type: GroupEventType,
    val groupId: Long,
    val members: List<Member>
) : SourceEvent(source) {
    constructor(source: Any?, type: GroupEventType, groupId: Long, member: Member) :
        this(source, type, groupId, listOf(member))

    val eventType: GroupEventType
        get() = type

    val member: Member
        get() = members[0]
}
