/*
 * Jackson-mapped topic owner whose properties bind to snake_case JSON keys; only alias is nullable
 * and lacks a default.
 */
package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty

data class TopicOwner(
    @JsonProperty("user_id") var userId: Long = 0,
    @JsonProperty("name") var name: String = "",
    @JsonProperty("alias") var alias: String?,
    @JsonProperty("avatar_url") var avatarUrl: String = "",
    @JsonProperty("location") var location: String = ""
)
