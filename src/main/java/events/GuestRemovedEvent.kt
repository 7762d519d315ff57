package events

import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member

/**
 * Posted when [member] became a guest of [group] or stopped being one ([isGuest] false).
 */
class GuestRemovedEvent(val group: Group, val isGuest: Boolean, val member: Member)
