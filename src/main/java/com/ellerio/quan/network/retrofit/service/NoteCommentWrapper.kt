/*
 * Jackson holder mapping the JSON "comment" field to one NoteComment; null when absent.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data2.NoteComment

class NoteCommentWrapper {
    @JsonProperty("comment")
    var comment: NoteComment? = null
}
