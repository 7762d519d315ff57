/*
 * Response envelope pairing the resp_data payload with a server code, a succeeded flag that
 * defaults to true, and optional info text.
 */
package com.ellerio.quan.network.retrofit

import com.fasterxml.jackson.annotation.JsonProperty

data class Resp<out T>(
    @JsonProperty("resp_data")
    val respData: T,
    @JsonProperty("code")
    val code: Long? = null,
    @JsonProperty("succeeded")
    val succeeded: Boolean = true,
    @JsonProperty("info")
    val info: String? = null
)
