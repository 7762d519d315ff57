/*
 * Viewer's progress on one check-in; joined defaults to null, the rest to false or 0 when absent.
 */
package com.ellerio.quan.data

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckinUserSpecific constructor(
  @JsonProperty("joined")
  var joined: Boolean? = null,
  @JsonProperty("completed")
  var completed: Boolean = false,
  @JsonProperty("checkined_today")
  var checkinedToday: Boolean = false,
  @JsonProperty("checkined_days")
  var checkinedDays: Int = 0
)
