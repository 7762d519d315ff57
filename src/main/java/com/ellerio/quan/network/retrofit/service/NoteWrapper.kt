/*
 * Jackson-bound container for one note under the "note" key.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data2.Note

class NoteWrapper {

    /**
     * Stays null when the response lacks the key.
     */
    @JsonProperty("note")
    var note: Note? = null
}
