/*
 * Serializes a long_period flag and an expiration_time string, both defaulting to null.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

data class CheckinValidityReq(
    @JsonProperty("long_period")
    var longPeriod: Boolean? = null,
    @JsonProperty("expiration_time")
    var expirationTime: String? = null
)
