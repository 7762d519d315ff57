/*
 * Holds the liked flag bound from JSON, defaulting to false.
 */
package com.ellerio.quan.data2.dynamic

import com.fasterxml.jackson.annotation.JsonProperty

data class NoteUserSpecific(
    @JsonProperty("liked") var liked: Boolean = false
)
