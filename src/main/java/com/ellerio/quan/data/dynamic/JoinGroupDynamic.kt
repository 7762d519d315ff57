/*
 * Represents a feed event in which a followed user joined a group, and turns it into a summary.
 * The group fields fill the summary's group section, and the joining user fills the actor fields.
 */
package com.ellerio.quan.data.dynamic

import com.ellerio.quan.data.Group
import com.ellerio.quan.data.User

class JoinGroupDynamic(dynamicId: Long, createTime: Long,
                       val user: User, val group: Group, related: Boolean)
    : Dynamic(DynamicAction.FOLLOWEE_JOIN_GROUP, dynamicId, createTime, related) {
    override fun getOwnerUserId(): Long? =
        user.userId

    override fun toSummary(): DynamicSummary {
        // Id, action and time come from the base-class fields rather than the constructor
        // parameters.
        val builder = DynamicSummary.Builder(this, mId, mAction, mCreateTime)
        builder.setGroupName(group.name)
        builder.setGroupBackground(group.background)
        builder.setGroupDescription(group.description)
        builder.setGroupId(group.id)
        builder.setGroupType(group.type)
        builder.setGroupMemberCount(group.statistics.membersCount.toInt())
        builder.setActorId(user.userId)
        builder.setActorName(user.name)
        builder.setActorAvatarUrl(user.avatarUrl)
        return builder.build()
    }
}
