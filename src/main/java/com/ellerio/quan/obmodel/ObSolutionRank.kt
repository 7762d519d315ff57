/*
 * Holds one solution's rank entry. JSON supplies the owner, topic id and likes count, while the
 * database stores the owner through the dbOwner relation.
 */
package com.ellerio.quan.obmodel

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.topic.entity.ObMember

import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne

import kotlin.jvm.Transient

@Entity
class ObSolutionRank {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null


    @Id
    @JsonIgnore
    var dbId: Long = 0

    @JsonIgnore
    var taskId: Long = 0

    /**
     * Transient, so this JSON-bound owner is never stored itself; only dbOwner persists the link.
     */
    @Transient
    @JsonProperty("owner", required = true)
    var owner: ObMember? = null

    /**
     * lateinit, so reading it before it is assigned throws.
     */
    @JsonIgnore
    lateinit var dbOwner: ToOne<ObMember>

    @JsonProperty("topic_id", required = true)
    var topicId: Long = 0

    @JsonProperty("likes_count")
    var likesCount: Long = 0

}
