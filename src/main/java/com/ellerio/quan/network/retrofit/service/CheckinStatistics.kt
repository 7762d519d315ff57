/*
 * Jackson-bound counts for one check-in plus its ranking list. Each field starts at zero or empty,
 * so a missing key keeps that value.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

import java.util.ArrayList

class CheckinStatistics {
    @JsonProperty("completed_count")
    var completedCount: Int = 0

    @JsonProperty("joined_count")
    var joinedCount: Int = 0

    @JsonProperty("checkined_count")
    var checkinsCount: Int = 0

    @JsonProperty("ranking_list")
    var rankingAvatars: ArrayList<RankAvatar> = ArrayList()
}
