/*
 * Maps a cover JSON object's width, height and url onto mutable fields, which keep their defaults
 * when a key is absent.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

@StabilityInferred(parameters = 0)
class Cover(
    @JsonProperty("width")
    var width: Long = 0,

    @JsonProperty("height")
    var height: Long = 0,

    @JsonProperty("url")
    var url: String = ""
)
