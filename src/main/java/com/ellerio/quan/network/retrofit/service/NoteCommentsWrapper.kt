/*
 * Jackson holder mapping the JSON "comments" array to a NoteComment list; null when absent.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data2.NoteComment

class NoteCommentsWrapper {
    @JsonProperty("comments")
    var comments: List<NoteComment>? = null
}
