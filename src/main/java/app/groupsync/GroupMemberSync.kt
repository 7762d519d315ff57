/*
 * Copies a remote group and its members into local ObjectBox storage and keeps each member's role
 * flags and group links in step with it. syncGroup runs saveGroupInfo and then updateGroupMembers
 * in one transaction. The first step makes sure the ObGroup row exists. The second step clears
 * every stored member of that group and sets the roles again from the owner and the admin, partner
 * and guest id lists, creating rows for ids not yet stored. addGuests and addPartners go through
 * applyRelations: it matches or creates ObMember rows via syncMembers, then sets the role that a
 * UserRelation bit set selects. removeMember takes away only the partner role.
 */
package app.groupsync

import app.checkin3.RestrictedAction.CREATE_COMMENT
import app.checkin3.RestrictedAction.CREATE_TOPIC
import app.checkin3.RestrictedAction.LIKE
import app.checkin3.RestrictedAction.PRIVATE_CHAT
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member
import com.ellerio.quan.topic.entity.ObGroup
import com.ellerio.quan.topic.entity.ObGroupInfo2
import com.ellerio.quan.topic.entity.ObMember
import com.ellerio.quan.topic.entity.ObMemberEntities
import com.ellerio.quan.utils.Logger2
import io.objectbox.Box
import io.objectbox.BoxStore
import io.objectbox.kotlin.query

class GroupMemberSync(
    private val boxObMember: Box<ObMember>,
    private val boxStore: BoxStore,
    private val boxObGroup: Box<ObGroup>,
) {
    /**
     * Log tag, used only when updateGroupMembers finds no stored group.
     */
    private val tag = "OB_HELPER"

    /**
     * Bit set of roles, each a distinct power of two so roles combine with or. For example,
     * addGuest then addPartner gives 1 or 4 = 5, so isGuest and isPartner are true and isAdmin is
     * false. No method adds the admin or owner bit, so those come only from a constructor
     * argument.
     */
    private class UserRelation(private var relation: Int = NO_RELATION) {
        companion object {
            private const val NO_RELATION = 0
            private const val IS_GUEST = 1
            private const val IS_ADMIN = 2
            private const val IS_PARTNER = 4
            private const val IS_OWNER = 8
        }

        /**
         * Infix and binds tighter than !=, so this reads as (relation and IS_GUEST) != 0.
         */
        fun isGuest(): Boolean = relation and IS_GUEST != 0

        fun isAdmin(): Boolean = relation and IS_ADMIN != 0

        fun isPartner(): Boolean = relation and IS_PARTNER != 0

        fun isOwner(): Boolean = relation and IS_OWNER != 0

        fun addGuest() {
            addFlags(IS_GUEST)
        }

        fun addPartner() {
            addFlags(IS_PARTNER)
        }

        private fun addFlags(status: Int) {
            relation = relation or status
        }
    }

    /**
     * Loads in one query the stored rows whose userId is among the given members and whose groupId
     * matches, and refreshes their fields. It builds new, unsaved rows for the rest. Nothing is
     * put here, so the caller must save the returned list.
     */
    private fun syncMembers(groupId: Long, members: List<Member>): List<ObMember> {
        val memberList = mutableListOf<ObMember>()
        val boxQuery = boxObMember.query {
            // Backticks are needed because in is a Kotlin keyword.
            `in`(ObMemberEntities.userIdProperty, members.map { it.id }.toLongArray())
            and()
            equal(ObMemberEntities.groupIdProperty, groupId)
        }
        val foundObMembers: List<ObMember> = boxQuery.find()

        foundObMembers.forEach { ob ->
            // Update attributes
            members.firstOrNull { it.id == ob.userId }?.let {
                updateMemberFields(ob, it)
            }
        }

        // New rows take their group id from each Member, not from the groupId parameter. For
        // example, with ids 1, 2 and 3 where only 1 and 3 are stored, the result is [row1, row3,
        // new row2].
        members.filterNot { remoteMember ->
            foundObMembers.map { it.userId }.contains(remoteMember.id)
        }.map { missedMember ->
            return@map createObMember(
                userId = missedMember.id, groupId = missedMember.groupId,
            ).also { updateMemberFields(it, missedMember) }
        }.also { newMembers ->
            memberList.addAll(foundObMembers)
            memberList.addAll(newMembers)
        }

        return memberList
    }

    /**
     * Does nothing when no row matches. Only the partner flag and the partner link on the group
     * change; guest, admin and owner state stays.
     */
    fun removeMember(userId: Long, groupId: Long) {
        boxObMember.query {
            equal(ObMemberEntities.userIdProperty, userId)
            and()
            equal(ObMemberEntities.groupIdProperty, groupId)
        }.findFirst()?.let { target ->
            target.isPartner = false
            // The member is saved before the group, and the group is saved only if the member had
            // a partner group linked.
            boxObMember.put(target)
            (target.groupPartners.target as ObGroup?)?.run {
                partners.remove(target)
                boxObGroup.put(this)
            }
        }
    }

    /**
     * Every member is treated as part of the first member's group, because applyRelations reads
     * the group id only from members[0].
     */
    fun addGuests(members: List<Member>) {
        val userRelation = UserRelation()
        userRelation.addGuest()
        applyRelations(members, userRelation)
    }

    fun addPartners(members: List<Member>) {
        val userRelation = UserRelation()
        userRelation.addPartner()
        applyRelations(members, userRelation)
    }

    private fun genObGroup(group: Group): ObGroup = ObGroup().apply {
        this.groupId = group.id
        this.name = group.name
        this.description = group.description
        this.createTime = group.createTime
    }

    private fun createObMember(
        userId: Long,
        groupId: Long,
    ): ObMember = ObMember().apply {
        this.userId = userId
        this.groupId = groupId
    }

    /**
     * Returns early on an empty list, so members[0] is never read on empty input.
     */
    private fun applyRelations(
        members: List<Member>,
        userRelation: UserRelation,
    ) {
        if (members.isEmpty()) return
        val groupId = members[0].groupId

        val boxQuery = boxObGroup.query {
            equal(ObGroupInfo2.groupId, groupId)
        }

        // A null group still lets the flags be set and the members saved, just without any link to
        // the group.
        val group = boxQuery.findFirst()
        val obMemberLsit = syncMembers(groupId, members)

        obMemberLsit.forEach { obMember ->
            with(userRelation) {
                if (isGuest()) {
                    obMember.isGuest = true
                    group?.let { obMember.groupGuests.target = it }
                }
                if (isAdmin()) {
                    obMember.isAdmin = true
                    group?.let { obMember.groupAdmins.target = it }
                }
                if (isPartner()) {
                    obMember.isPartner = true
                    group?.let { obMember.groupPartners.target = it }
                }
                if (isOwner()) {
                    obMember.isOwner = true
                    // The owner link lives on the group, not the member, so it only persists
                    // through the group put at the end.
                    group?.let { it.owner.target = obMember }
                }
            }
        }

        // Saves both refreshed and newly built rows in one call.
        boxObMember.put(obMemberLsit)
        group?.let { boxObGroup.put(it) }
    }

    /**
     * Returns without change when the ids differ. The reward flags change only for free groups;
     * otherwise they keep whatever values the row already had.
     */
    private fun updateGroupFields(obGroup: ObGroup, group: Group) {
        if (obGroup.groupId != group.id) return
        obGroup.run {
            name = group.name
            description = group.description
            createTime = group.createTime
            background = group.background

            if (group.isFreeGroup) {
                val actions = group.privileges.needRewardForInteractions

                this.needRewardToCreateTopic = actions.contains(CREATE_TOPIC)
                this.needRewardToCreateComment = actions.contains(CREATE_COMMENT)
                this.needRewardToLike = actions.contains(LIKE)
                this.needRewardToChat = actions.contains(PRIVATE_CHAT)
            }
        }
    }

    /**
     * Copies fields only when the user ids match. A null number is stored as 0.
     */
    private fun updateMemberFields(obMember: ObMember, member: Member) {
        if (obMember.userId != member.id) return
        obMember.apply {
            name = member.name
            avatarUrl = member.avatarUrl
            description = member.description
            joinTime = member.joinTime
            number = member.number ?: 0L
        }
    }

    /**
     * Loads the stored group or builds one; background and the reward flags are filled in only by
     * updateGroupFields.
     */
    private fun saveGroupInfo(group: Group) {
        val groupInfo = boxObGroup.query {
            equal(ObGroupInfo2.groupId, group.id)
        }.findFirst() ?: genObGroup(group)
        updateGroupFields(groupInfo, group)
        boxObGroup.put(groupInfo)
    }

    /**
     * Needs the group row to exist already, which syncGroup ensures by calling saveGroupInfo
     * first.
     */
    private fun updateGroupMembers(group: Group) {
        // Get the base group info from database
        val groupInfo = boxObGroup.query {
            equal(ObGroupInfo2.groupId, group.id)
        }.findFirst()
        if (groupInfo == null) {
            Logger2.e(tag, "Group is null when update members")
            return
        }

        //# reset all member status
        val localMembers = boxObMember.query { equal(ObMemberEntities.groupIdProperty, group.id) }.find()
        // Every role and link is cleared first, so a user removed from a remote list loses that
        // role. Any role still listed is set again below.
        localMembers.forEach { obMember ->
            obMember.isAdmin = false
            obMember.groupAdmins.target = null

            obMember.isGuest = false
            obMember.groupGuests.target = null

            obMember.isOwner = false

            obMember.isPartner = false
            obMember.groupPartners.target = null

            //# Find the owner memeber from database
            if (obMember.userId == group.owner.id) {
                obMember.isOwner = true
                updateMemberFields(obMember, group.owner)
                groupInfo.owner.targetId = obMember.id
            }

            // findLast is used only as a membership test. Each list is checked on its own, so one
            // user can hold several roles.
            if (group.adminIds.findLast { it == obMember.userId } != null) {
                obMember.isAdmin = true
                obMember.groupAdmins.targetId = groupInfo.id
            }

            if (group.partnerIds.findLast { it == obMember.userId } != null) {
                obMember.isPartner = true
                obMember.groupPartners.targetId = groupInfo.id
            }

            if (group.guestIds.findLast { it == obMember.userId } != null) {
                obMember.isGuest = true
                obMember.groupGuests.targetId = groupInfo.id
            }
        }
        // Stored members are saved before the rows for unstored ids are built.
        boxObMember.put(localMembers)

        //# the missed members
        val firstMemberIds = localMembers.map { it.userId }

        // Keyed by user id so that an unstored user who appears in several lists gets a single
        // row. For example, user 7 in adminIds and guestIds is created as an admin, then the guest
        // pass finds it here and adds isGuest.
        val memberMap = hashMapOf<Long, ObMember>()

        // Ids already handled by the first pass are dropped from each list.
        val adminIds = group.adminIds.filterNot { firstMemberIds.contains(it) }
        val guestIds = group.guestIds.filterNot { firstMemberIds.contains(it) }
        val partnerIds = group.partnerIds.filterNot { firstMemberIds.contains(it) }

        //# create missed members and set their status
        if (!firstMemberIds.contains(group.owner.id)) {
            // The owner is created before the other lists, so any admin, guest or partner role for
            // the same user is merged into this row.
            val member = createObMember(userId = group.owner.id, groupId = group.id)
                .apply {
                    isOwner = true
                    updateMemberFields(this, group.owner)
                    groupInfo.owner.target = this
                }
            memberMap[member.userId] = member
        }

        adminIds.forEach { memberId ->
            if (memberMap.contains(memberId)) {
                // Can't be null, since contains was just checked.
                val member = memberMap[memberId]!!
                member.isAdmin = true
                member.groupAdmins.targetId = groupInfo.id
            } else {
                val member = createObMember(userId = memberId, groupId = group.id)
                    .apply {
                        isAdmin = true
                        groupAdmins.targetId = groupInfo.id
                    }
                memberMap[memberId] = member
            }
        }

        guestIds.forEach { memberId ->
            if (memberMap.contains(memberId)) {
                val member = memberMap[memberId]!!
                member.isGuest = true
                member.groupGuests.targetId = groupInfo.id
            } else {
                val member = createObMember(userId = memberId, groupId = group.id)
                    .apply {
                        isGuest = true
                        groupGuests.targetId = groupInfo.id
                    }
                memberMap[memberId] = member
            }
        }

        partnerIds.forEach { memberId ->
            if (memberMap.contains(memberId)) {
                val member = memberMap[memberId]!!
                member.isPartner = true
                member.groupPartners.targetId = groupInfo.id
            } else {
                val member = createObMember(userId = memberId, groupId = group.id)
                    .apply {
                        isPartner = true
                        groupPartners.targetId = groupInfo.id
                    }
                memberMap[memberId] = member
            }
        }

        // Only the rows built in this second pass are put here.
        boxObMember.put(memberMap.values)
        // The group is saved last so the owner link set above is stored.
        boxObGroup.put(groupInfo)
    }

    fun syncGroup(group: Group) {
        // Both steps commit together; an exception in either one aborts the transaction, so
        // nothing from it is stored.
        boxStore.runInTx {
            saveGroupInfo(group)
            updateGroupMembers(group)
        }
    }
}
