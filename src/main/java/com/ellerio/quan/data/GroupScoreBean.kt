/*
 * Room entity keeping one score record per group; the current score is stored next to the previous
 * score and that score's timestamp, together with earlier rankings and an in-ranking flag.
 */
package com.ellerio.quan.data

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The two ranking columns also declare a schema default of 0, on top of their Kotlin default.
 */
@Entity
@StabilityInferred(parameters = 0)
class GroupScoreBean {

    /**
     * 圈子id （是唯一键）
     */
    @PrimaryKey
    var group_id: Long = 0

    /**
     * 是否是排行榜内数据
     */
    var inRanking: Boolean = false

    /**
     *  圈子更新时间
     */
    var time: Long = 0

    /**
     * 上一周排名
     */
    @ColumnInfo(defaultValue = "0")
    var lastWeekRanking: Int = 0

    /**
     * 上个月排名
     */
    @ColumnInfo(defaultValue = "0")
    var lastMonthRanking: Int = 0

    /**
     * 上一次的分数
     */
    var yesterdayScore: Float = 0f


    /**
     * 本次分数
     */
    var score: Float = 0f


    /**
     * 上一次分数的时间
     */
    var yesterdayTime: Long = 0

}
