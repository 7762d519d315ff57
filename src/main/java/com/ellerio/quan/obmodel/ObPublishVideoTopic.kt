/*
 * Keeps a video topic being published: the JSON fields form the request body, while ignored fields
 * hold the group, the remote id once posted, a link to the local video and three upload flags. The
 * three state methods always set all three flags together, so each call leaves one fixed
 * combination.
 */
package com.ellerio.quan.obmodel

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import kotlin.jvm.Transient
import io.objectbox.relation.ToOne

@Entity
class ObPublishVideoTopic {
    /** Set by the cursor on put, as ObjectBox needs for the entity's relations. */
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    @Id
    @JsonIgnore
    var dbId: Long = 0

    @JsonIgnore
    var groupId: Long = 0

    @JsonProperty("type")
    var type: TopicType = TopicType.UNKNOWN

    @JsonProperty("text")
    var text: String = ""

    var video: PublishVideo? = null

    @JsonProperty("task_id")
    var taskId: Long? = null

    @JsonProperty("show_solutions")
    var showSolutions: Boolean? = null

    @JsonProperty("checkin_id")
    var checkinId: Long? = null

    @JsonIgnore
    var remoteTopicId: Long? = null

    /**
     * Built in the initializer from this entity and the generated relation info, so it exists
     * before any put.
     */
    @JsonIgnore
    @JvmField
    var localVideo: ToOne<ObVideo> = ToOne(this, ObPublishVideoTopic_.localVideo)

    @JsonIgnore
    var isUploadWhenReady: Boolean = false

    @JsonIgnore
    var isLastPostTopicFailed: Boolean = false

    @JsonIgnore
    var isPostingTopic: Boolean = false

    fun toFailedState() {
        isUploadWhenReady = false
        isLastPostTopicFailed = true
        isPostingTopic = false
    }

    fun toPostingState() {
        isUploadWhenReady = true
        isLastPostTopicFailed = false
        isPostingTopic = true
    }

    /**
     * Differs from the posting state only in isPostingTopic; both leave isUploadWhenReady on.
     */
    fun toReadyState() {
        isUploadWhenReady = true
        isLastPostTopicFailed = false
        isPostingTopic = false
    }
}
