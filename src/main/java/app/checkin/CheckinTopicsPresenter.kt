/*
 * Presenter contract for a group checkin: it loads the checkin's topics within a begin–end time
 * range, and reads, re-dates, re-times or removes the checkin by group and checkin ID.
 */
package app.checkin

import app.image.BasePresenter

/**
 * 管理话题的增删改查等操作
 */
interface CheckinTopicsPresenter : BasePresenter<CheckinTopicsView> {

    fun loadCheckinTopicsInRange(groupId: Long, checkinId: Long, beginTime: Long, endTime: Long)

    fun updateCheckinDate(groupId: Long, checkinId: Long, date: Long)

    fun getCheckin(groupId: Long, checkinId: Long)

    fun updateCheckinTime(groupId: Long, checkinId: Long, date: Long)

    fun removeCheckin(groupId: Long, checkinId: Long)
}
