/*
 * Plain holder of one group's monthly score figures and rankings, keyed by group_id; unlike
 * GroupScoreBean, it is not a Room entity and lacks inRanking.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GroupThisMonthScoreBean {
    var group_id: Long = 0

    /**
     * 一个月内最新的打卡时间
     */
    var time: Long = 0

    /**
     * 分数
     */
    var score: Float = 0f

    /**
     * 昨天的分数
     */
    var yesterdayScore: Float = 0f

    /**
     * 上周排名
     */
    var lastWeekRanking: Int = 0

    /**
     * 上月排名
     */
    var lastMonthRanking: Int = 0
}
