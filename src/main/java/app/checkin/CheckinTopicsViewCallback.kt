/*
 * Host callbacks for a checkin topics view: data refreshed, loading failed, date setup.
 */
package app.checkin

import app.image.BaseChildView

interface CheckinTopicsViewCallback : BaseChildView<CheckinTopicsView> {

    fun refreshRecyclerViewData()

    fun loadCheckinTopicsFailed()

    /**
     * 更新单日打卡信息
     */
    fun setupAllCheckinDateFragment()
}
