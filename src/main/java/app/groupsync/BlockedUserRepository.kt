/*
 * Keeps the local ObjectBox list of blocked users. Blocking writes a row built from a Member, and
 * unblocking deletes rows by user ID. Reads return either a live query ordered by block time or a
 * plain row count.
 */
package app.groupsync

import com.ellerio.quan.data.Member
import com.ellerio.quan.objectbox.entity.ObBlockedUser
import com.ellerio.quan.objectbox.entity.ObBlockedUser_
import com.ellerio.quan.utils.DateUtils2
import io.objectbox.Box
import io.objectbox.android.ObjectBoxLiveData

class BlockedUserRepository(private val boxBlockedUsers: Box<ObBlockedUser>) {

    fun block(member: Member) {
        // Removing first means that re-blocking replaces the user's row instead of adding a
        // duplicate, and it resets addTime to now.
        unblock(member.id.toLong())
        boxBlockedUsers.put(ObBlockedUser().apply {
            userId = member.id.toLong()
            avatarUrl = member.avatarUrl
            username = member.name
            addTime = DateUtils2.now()
        })
    }

    fun unblock(userId: Long) {
        val builder = boxBlockedUsers.query()
        builder.equal(ObBlockedUser_.userId, userId)
        val query = builder.build()
        query.remove()
    }

    fun queryBlockedUsers(): ObjectBoxLiveData<ObBlockedUser> {
        val builder = boxBlockedUsers.query()
        // Ascending addTime puts the earliest-blocked user first; the LiveData emits again
        // whenever the box changes.
        builder.order(ObBlockedUser_.addTime)
        val query = builder.build()
        return ObjectBoxLiveData(query)
    }

    fun countBlockedUsers(): Long {
        return boxBlockedUsers.count()
    }
}
