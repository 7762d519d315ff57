/*
 * Reads the nested statistics.checkins_count value, which getCheckinsCount returns as 0 when
 * either key is missing.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

class GroupCheckinsStatics {
    @JsonProperty("statistics")
    var statistics: Statics = Statics()

    class Statics {
        @JsonProperty("checkins_count")
        var checkinsCount: Int = 0
    }

    fun getCheckinsCount() = statistics.checkinsCount
}
