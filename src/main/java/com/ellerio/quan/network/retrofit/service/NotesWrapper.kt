package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data2.Note

/**
 * A page of notes; null when the response has no "notes".
 */
class NotesWrapper {

    @JsonProperty("notes")
    var notes: List<Note>? = null
}
