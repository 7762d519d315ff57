/*
 * Holds one ranking row's mutable member, group, rank and score for a ColumnTabType, plus a label
 * for the current week.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.data.Group
import com.ellerio.quan.data.Member

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class RankingState(
    val rankingType: ColumnTabType
){

    private fun buildDateRange(): String{
        val date = Date()
        val sfd = SimpleDateFormat("yyyy/M/d", Locale.CHINA)
        val calendar = Calendar.getInstance(Locale.CHINA)
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.time = date
        // With Monday as first day, this moves back to this week's Monday, six days on a Sunday;
        // dateRange is fixed at construction.
        calendar[Calendar.DAY_OF_WEEK] = Calendar.MONDAY
        return "${sfd.format(calendar.time)} - ${sfd.format(date)}"
    }
    val dateRange = buildDateRange()
    var member: Member? = null
    var group: Group? = null
    var rank: Int = 0
    var score: Int = 0
    var enabled: Boolean = true
}
