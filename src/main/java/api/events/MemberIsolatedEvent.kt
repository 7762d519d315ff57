package api.events

import com.ellerio.quan.data.Member

/**
 * Posted when [member] of group [groupId] was isolated or released from isolation.
 */
class MemberIsolatedEvent(val groupId: Long, val isIsolated: Boolean, val member: Member)
