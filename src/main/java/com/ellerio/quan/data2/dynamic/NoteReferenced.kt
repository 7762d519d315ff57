/*
 * Describes what a note references: a type tag, a text, and a topic that may be null.
 */
package com.ellerio.quan.data2.dynamic

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data2.NoteReferencedType

data class NoteReferenced(
    @JsonProperty("type") var type: NoteReferencedType,
    @JsonProperty("text") var text: String,
    @JsonProperty("topic") var topic: NoteReferencedTopic?
)
