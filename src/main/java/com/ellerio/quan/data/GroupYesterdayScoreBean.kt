/*
 * Plain holder pairing a group_id with the time of its yesterday score.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
class GroupYesterdayScoreBean {
    var group_id: Long = 0

    /**
     * 昨天分数的时间
     */
    var yesterdayTime: Long = 0
}
