/*
 * Jackson-mapped note with an owner, an optional reference and a like count; the private
 * user_specific block is read only through liked, which is false when that block is null.
 */
package com.ellerio.quan.data2.dynamic

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data2.NoteOwner

data class DynamicNote(
    @JsonProperty("note_id") var noteId: Long,
    @JsonProperty("text") var text: String,
    @JsonProperty("owner") var owner: NoteOwner,
    @JsonProperty("reference") var reference: NoteReferenced?,
    @JsonProperty("likes_count") var likesCount: Long,
    @JsonProperty("user_specific") private var userSpecific: NoteUserSpecific?
) {
    val liked: Boolean
        get() = userSpecific?.liked ?: false
}
