/*
 * Check-in owner mapped from JSON; name uses its own property name as key.
 */
package com.ellerio.quan.data

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckinOwner constructor(
  @JsonProperty("user_id")
  var userId: Long = 0,
  var name: String? = "",
  @JsonProperty("avatar_url")
  var avatarUrl: String? = ""
)
