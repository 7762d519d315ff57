/*
 * Jackson binds the JSON "owner" key onto this data class's single non-null NoteOwner.
 */
package com.ellerio.quan.data2.dynamic

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data2.NoteOwner

data class Talk(
        @JsonProperty("owner")
        var owner: NoteOwner
)
