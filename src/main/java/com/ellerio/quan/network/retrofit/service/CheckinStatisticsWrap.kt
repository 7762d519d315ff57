/*
 * Holds the statistics object of a response payload, and stays null if that key is missing.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

class CheckinStatisticsWrap {
    @JsonProperty("statistics")
    var statistics: CheckinStatistics? = null
}
