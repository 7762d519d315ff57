/*
 * Deprecated ObjectBox entity for a group, holding its profile text, setting flags and links to
 * member records in four roles: one owner plus three to-many member lists. Like the other entities
 * that carry relations, it keeps a transient box store reference so those relations can be
 * resolved.
 */
package com.ellerio.quan.topic.entity

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToMany
import io.objectbox.relation.ToOne

/**
 * 组信息.
 */
@Deprecated("涉及协议调整. 原有的一些信息不再默认提供. 所以不再使用. 涉及到新功能时. 使用ObGroupInfo")
@Entity
class ObGroup {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Assignable ID, set by the caller rather than generated on put.
     */
    @Id(assignable = true) var id: Long = 0
    var name: String = "?"
    // 组介绍.
    var description: String = ""
    // 邀请链接.
    var inviteUrl: String = ""
    var background: String = "builtin://1"
    var createTime: Long = 0
    // 组ID.
    var groupId: Long = 0

    var owner: ToOne<ObMember> = ToOne(this, ObGroupInfo2.owner) // 管理员
    var partners: ToMany<ObMember> = ToMany(this, ObGroupInfo2.members) // 合作者
    var admins: ToMany<ObMember> = ToMany(this, ObGroupInfo2.secondaryMembers) // 副管理员
    var guests: ToMany<ObMember> = ToMany(this, ObGroupInfo2.tertiaryMembers) // 普通用户.
    // 话题合并
    var collapseTasks: Boolean = false
    // 发帖需要奖励.
    var needRewardToCreateTopic: Boolean = false
    // 给评论需要奖励.
    var needRewardToCreateComment: Boolean = false
    // 点赞需要奖励.
    var needRewardToLike: Boolean = false
    // 发送聊天需要奖励.
    var needRewardToChat: Boolean = false
}
