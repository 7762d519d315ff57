package events

import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member

/**
 * Posted when the privileges of [member] in [group] changed.
 */
class PrivilegedMemberEvent(val group: Group, val member: Member)
