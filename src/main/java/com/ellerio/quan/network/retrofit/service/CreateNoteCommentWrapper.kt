/*
 * Holds a comment's text and an optional replied comment id, mapped by Jackson to snake_case JSON
 * keys.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

data class CreateNoteCommentWrapper(
    @JsonProperty("text")
    var text: String = "",
    @JsonProperty("replied_comment_id")
    var repliedCommentId: Long? = null,
)
