/*
 * View contract that takes the CheckinTopicsPresenter operations with the same group, checkin and
 * time arguments. It also gives the list item type at a position, exposes the adapter items and
 * handles setupAllCheckinDateFragment.
 */
package app.checkin

import app.image.BaseView
import app.topics.adapter.Item as AdapterItem

interface CheckinTopicsView : BaseView<CheckinTopicsViewCallback, CheckinTopicsPresenter> {

    fun getCheckinTopicType(position: Int): Int

    fun loadCheckinTopicsInRange(groupId: Long, checkinId: Long, beginTime: Long, endTime: Long)

    fun updateCheckinDate(groupId: Long, checkinId: Long, date: Long)

    fun getCheckin(groupId: Long, checkinId: Long)

    fun updateCheckinTime(groupId: Long, checkinId: Long, date: Long)

    fun removeCheckin(groupId: Long, checkinId: Long)

    fun getTopicItems(): List<AdapterItem>

    /**
     * 更新单日打卡信息
     */
    fun setupAllCheckinDateFragment()


}
