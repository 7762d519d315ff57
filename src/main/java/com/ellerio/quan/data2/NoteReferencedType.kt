package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonEnumDefaultValue
import com.fasterxml.jackson.annotation.JsonValue

/**
 * What a note quotes, by the server's "type" string; any other string reads as Unknown. The
 * constants match NotePoReferenceType, which stores them.
 */
enum class NoteReferencedType(@JsonValue val value: String) {
    Topic("topic"),
    None("none"),
    Deleted("deleted"),
    @JsonEnumDefaultValue
    Unknown("unknown");

    override fun toString(): String = value
}
