/*
 * Unwraps the Checkin held under a JSON "checkin" key; checkin stays null if the key is absent.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonProperty

@StabilityInferred(parameters = 0)
data class CheckinWrapper(

    @JsonProperty("checkin")
    var checkin: Checkin? = null
)
