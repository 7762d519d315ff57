/*
 * Holds one note (post) as read from JSON through Jackson, with times as Joda Instants. The two
 * computed flags derive from nullable fields. userSpecific stays private and is exposed only
 * through liked.
 */
package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.Instant

// 动态网络模型
data class Note(
        // 动态ID
        @JsonProperty("note_id")
        var noteId: Long,

        // 内容文字
        @JsonProperty("text")
        var text: String,

        // 发布时间
        @JsonProperty("create_time")
        var createTime: Instant,

        // 修改时间
        @JsonProperty("modify_time")
        var modifyTime: Instant?,

        // 发布者
        @JsonProperty("owner")
        var owner: NoteOwner,

        // 若有，则是转发动态
        @JsonProperty("reference")
        var reference: NoteReferenced?,

        // 若有，则是评阅中动态
        @JsonProperty("process_status")
        var processStatus: String?,

        // 喜欢数量
        @JsonProperty("likes_count")
        var likesCount: Long,

        // 用户相关信息
        @JsonProperty("user_specific")
        private val userSpecific: NoteUserSpecific?
) {
    /**
     * Any non-null processStatus, even an empty string, marks the note as in review.
     */
    val inReviewing: Boolean
        get() = processStatus != null

    /**
     * When userSpecific is absent, the note reads as not liked.
     */
    val liked: Boolean
        get() = userSpecific?.liked ?: false
}
