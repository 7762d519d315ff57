package events

import com.ellerio.quan.data.Member

/**
 * Posted when [member] of group [groupId] was put on the blacklist ([isAdded]) or taken off it.
 */
class GroupMemberEvent(val groupId: Long, val isAdded: Boolean, val member: Member)
