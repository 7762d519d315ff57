/*
 * Maps a check-in validity JSON object: long_period stays null if absent, and expiration_time goes
 * through JacksonDateToLongDeserializer into a Long defaulting to 0.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.annotation.JsonDeserialize
import com.ellerio.quan.utils.JacksonDateToLongDeserializer

@StabilityInferred(parameters = 0)
data class CheckinValidity(

    @JsonProperty("long_period")
    var longPeriod: Boolean? = null,

    @JsonProperty("expiration_time")
    @JsonDeserialize(using = JacksonDateToLongDeserializer::class)
    var expirationTime: Long = 0
)
