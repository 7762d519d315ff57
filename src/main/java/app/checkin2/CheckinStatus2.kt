/*
 * Holds the required acquired flag read from JSON, with a private setter.
 */
package app.checkin2

import com.fasterxml.jackson.annotation.JsonProperty

class CheckinStatus2 {
    @JsonProperty(value = "acquired", required = true)
    var acquired: Boolean = false
        private set
}
