/*
 * Decides whether a lottery has ended by counting the days between its end time and now.
 */
package com.ellerio.quan.data.utils

import com.ellerio.quan.network.apireq.request.LotteryDrawRequest
import com.ellerio.quan.utils.TimeUtils

object LotteryUtils {

    /**
     * 抽奖是否已经结束(默认超过3天算结束)
     */
    fun isLotteryEnded(lottery: LotteryDrawRequest.Lottery?, endDays: Int = 3): Boolean {
        // A missing lottery or end time falls back to 0.
        val time = lottery?.endTime?.time() ?: 0L
        val days = TimeUtils.daysBetween(time, TimeUtils.now())
        // The comparison is strict, so with the default of 3, a gap of exactly 3 days is not ended
        // but 4 days is.
        return days > endDays
    }

}
