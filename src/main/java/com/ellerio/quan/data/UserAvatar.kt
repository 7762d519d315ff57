/*
 * Maps the JSON field avatar_url to avatar through Jackson, defaulting to an empty string.
 */
package com.ellerio.quan.data

import com.fasterxml.jackson.annotation.JsonProperty

data class UserAvatar(
    @JsonProperty("avatar_url")
    var avatar: String = ""
)
