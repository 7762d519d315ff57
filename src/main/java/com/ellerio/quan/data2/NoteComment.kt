/*
 * Holds one note comment read by Jackson from JSON. The nested owner, repliee and user_specific
 * objects come in as maps and are copied into flat fields by private setter methods, so callers
 * never handle the nested shapes.
 */
package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.Instant

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * which lets a comment be built before its fields are filled in.
 */
data class NoteComment(

    @JsonProperty("comment_id")
    var commentId: Long = 0L,

    @JsonProperty("text")
    var text: String = "",

    @JsonProperty("create_time")
    var createTime: Instant = Instant.now(),

    @JsonProperty("likes_count")
    var likesCount: Long = 0L,

    @JsonProperty("parent_comment_id")
    var parentCommentId: Long? = null,

    @JsonProperty("replied_comments")
    var repliedComments: List<NoteComment>? = null,

    var ownerName: String = "",

    var ownerAvatarUrl: String = "",

    var ownerLocation: String = "",

    var ownerId: Long = 0L,

    // 原始的 json 里，replieeName 是嵌套部分的对象里
    // 但我们最终把其打平在 NoteComment 内
    var replieeName: String? = null,

    var replieeAvatarUrl: String? = null,

    var replieeLocation: String? = null,

    var replieeId: Long? = null,

    var userSpecificLiked: Boolean = false,

    ) {

    /**
     * If the owner is null, a key is missing or a value has the wrong type, the field falls back
     * to an empty string or 0L. user_id is read as any Number, so an Integer or a Long both
     * convert.
     */
    @JsonProperty("owner")
    private fun unpackOwner(obj: Map<String, Any>?) {
        ownerName = obj?.get("name") as? String ?: ""
        ownerAvatarUrl = obj?.get("avatar_url") as? String ?: ""
        ownerLocation = obj?.get("location") as? String ?: ""
        ownerId = (obj?.get("user_id") as? Number)?.toLong() ?: 0L
    }

    /**
     * Unlike the owner, missing repliee data leaves these fields null, so a comment without a
     * repliee stays distinct from one whose repliee has an empty name.
     */
    @JsonProperty("repliee")
    private fun unpackRepliee(obj: Map<String, Any>?) {
        replieeName = obj?.get("name") as? String
        replieeAvatarUrl = obj?.get("avatar_url") as? String
        replieeLocation = obj?.get("location") as? String
        replieeId = (obj?.get("user_id") as? Number)?.toLong()
    }

    @JsonProperty("user_specific")
    private fun unpackUserSpecific(obj: Map<String, Any>?) {
        // An absent or non-Boolean liked value reads as false.
        userSpecificLiked = obj?.get("liked") as? Boolean ?: false
    }

}
