/*
 * Body for closing a check-in, where status defaults to the string form of CheckinStatus.CLOSED.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data.CheckinStatus

data class CloseCheckinReq(
    @JsonProperty("status")
    val status: String = CheckinStatus.CLOSED.toString()
)
