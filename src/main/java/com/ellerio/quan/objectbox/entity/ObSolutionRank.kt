/*
 * Acts as both a Jackson-mapped ranking entry and an ObjectBox entity. JSON fills topicId,
 * likesCount and the transient owner, while the stored owner goes through the dbOwner ToOne.
 */
package com.ellerio.quan.objectbox.entity

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.topic.entity.ObMember
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

@Entity
class ObSolutionRank {
    /**
     * ObjectBox uses this field so that ToOne relations can resolve their targets; it is transient
     * and never stored.
     */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Id
    @JsonIgnore
    var dbId: Long = 0

    @JsonIgnore
    var taskId: Long = 0

    @JsonProperty(value = "topic_id", required = true)
    var topicId: Long = 0

    @Transient
    @JsonProperty(value = "owner", required = true)
    var owner: ObMember? = null

    @JsonProperty("likes_count")
    var likesCount: Long = 0

    /**
     * Built from this entity and the generated ObSolutionRank_.dbOwner relation property.
     */
    @JsonIgnore
    var dbOwner: ToOne<ObMember> = ToOne(this, ObSolutionRank_.dbOwner)
}
