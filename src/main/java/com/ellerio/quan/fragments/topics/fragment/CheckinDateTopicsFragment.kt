/*
 * Shows one checkin's topics within a time window, using a CheckinTopicLoader set to that window
 * and a RejectedListPresenter. beforeParseParam copies the checkin id and window bounds from a
 * CheckinDateParam. If the param is any other type, the defaults remain: id 0, begin 0, and the
 * far-future end.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.utils.TopicActionHelper
import app.group.RejectedListPresenter
import app.checkin.CheckinListView
import app.checkin.TopicListPresenter
import app.topic.CheckinTopicLoader

class CheckinDateTopicsFragment : TopicsFragment() {

    var checkinId: Long = 0L
    /**
     * A value of 0 puts no lower bound on the window by default.
     */
    var limitBeginTime: Long = 0L
    // Far-future default, i.e. no upper time limit
    var limitEndTime: Long = 32472144000000L

    override var fragmentType = TopicType.TYPE_CHECKINS_DATE

    override fun beforeParseParam() {
        (param as? CheckinDateParam)?.let {
            checkinId = it.checkinId
            limitBeginTime = it.limitBeginTime
            limitEndTime = it.limitEndTime
        }
    }

    override fun getFragmentModel(): TopicListPresenter {
        // Each call makes a new loader. It refreshes from the end bound first and then loads more
        // back to the begin bound, so it covers the range from limitEndTime down to
        // limitBeginTime.
        val loader = CheckinTopicLoader(groupId, checkinId)
        loader.refreshTopicsByTime(limitEndTime)
        loader.loadMoreTopics(limitBeginTime)
        return loader
    }

    override fun getFragmentPresenter(): CheckinListView {
        // getFragmentModel runs here, so the presenter gets a loader that is already set to the
        // window.
        return RejectedListPresenter(
            this, getFragmentModel(), TopicActionHelper.fromFragment(this), groupId, viewModel
        )
    }

    companion object {
        @JvmStatic
        fun newInstance(
            activity: Activity,
            checkinId: Long,
            groupId: Long,
            limitBeginTime: Long,
            limitEndTime: Long
        ): CheckinDateTopicsFragment {
            // The group id goes to the base config, while the checkin id and bounds stay on the
            // subclass for beforeParseParam to read.
            val param = CheckinDateParam(checkinId, groupId, limitBeginTime, limitEndTime)
            return BaseFragment.newInstanceWithParam(activity, CheckinDateTopicsFragment::class.java, param)
        }
    }

    class CheckinDateParam(
        val checkinId: Long,
        groupId: Long, val limitBeginTime: Long, val limitEndTime: Long
    ) : TopicsListConfig(groupId)
}
