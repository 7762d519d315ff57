/*
 * Request envelope that Jackson serializes with the payload under the req_data key.
 */
package com.ellerio.quan.network.retrofit

import com.fasterxml.jackson.annotation.JsonProperty

data class Req<out T>(
    @JsonProperty("req_data")
    val reqData: T
)
