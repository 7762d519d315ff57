package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred

/**
 * @Description 个人的签到统计数量
 */
@StabilityInferred(parameters = 0)
data class SelfCheckinStatistics(
    var continuousDays: Int = 0, //连续签到
    var accumulatedDays: Int = 0 //累计签到
)
