package api.events

import com.ellerio.quan.data.Member

/**
 * Posted after a member's guest card (cover) was edited, carrying the updated member.
 */
class CoverChangedEvent(val member: Member)
