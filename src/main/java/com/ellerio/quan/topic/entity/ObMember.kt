/*
 * ObjectBox entity that also serves as a Jackson model for a group member. The annotated
 * properties map the snake_case JSON keys, while the JsonIgnore ID, role flags and group links are
 * local state only. It holds one ToOne link to an ObGroup for each of three roles.
 */
package com.ellerio.quan.topic.entity

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.relation.ToOne

@Entity
class ObMember {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    // 组内的用户ID.
    @JsonProperty("user_id")
    var userId: Long = 0
    // 组ID.
    @JsonProperty("group_id")
    var groupId: Long = 0
    /**
     * Excluded from JSON, so a freshly parsed member keeps 0 here until it is set locally.
     */
    @JsonIgnore
    var id: Long = 0

    @JsonIgnore
    var isOwner: Boolean = false
    @JsonIgnore
    var isAdmin: Boolean = false
    @JsonIgnore
    var isPartner: Boolean = false
    @JsonIgnore
    var isGuest: Boolean = false

    @JsonProperty("isolated")
    var isolated: Boolean = false
    @JsonProperty("name")
    var name: String = "?"
    @JsonProperty("alias")
    var alias: String = ""
    @JsonProperty("number")
    var number: Long = 0 // 用户号.
    @JsonProperty("avatar_url")
    var avatarUrl: String = ""
    @JsonProperty("description")
    var description: String = ""
    @JsonProperty("join_time")
    var joinTime: Long = 0
    @JsonProperty("update_time")
    var updateTime: Long = 0
    @JsonProperty("login_time")
    var loginTime: Long = 0

    /**
     * Stays joined when the JSON omits the status key.
     */
    @JsonProperty("status")
    var status: String = "joined"

    @JsonIgnore
    var groupPartners: ToOne<ObGroup> = ToOne(this, ObMemberEntities.groupPartnersRelation)   // 合作者
    @JsonIgnore
    var groupAdmins: ToOne<ObGroup> = ToOne(this, ObMemberEntities.groupAdminsRelation)   // 管理员
    @JsonIgnore
    var groupGuests: ToOne<ObGroup> = ToOne(this, ObMemberEntities.groupGuestsRelation)    // 普通成员.
}
