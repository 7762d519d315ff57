package events

/**
 * Posted when the current user's nickname in the group [groupId] changed; a blank [nickname]
 * means the account name is shown again.
 */
class MemberNameChangedEvent(val groupId: Long, val nickname: String?)
