/*
 * Plain holder, not a Room entity, pairing a group_id with its last week and last month rankings.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GroupScoreRankingBean {
    var group_id: Long = 0

    //上周排名
    var lastWeekRanking: Int = 0

    //上月排名
    var lastMonthRanking: Int = 0
}
