/*
 * Lists all topics of one checkin through a CheckinTopicLoader, presented by a
 * CheckinDraftsFragment. The factory shows empty_checkins when the list is empty. checkinId stays
 * 0 unless the param is a CheckinParam.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import com.ellerio.quan.R
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.utils.TopicActionHelper
import app.checkin.CheckinListView
import app.checkin.TopicListPresenter
import app.topic.CheckinTopicLoader

class CheckinTopicsFragment : TopicsFragment() {

    /**
     * Stays 0 until beforeParseParam copies it; both getFragmentModel and getFragmentPresenter
     * read it.
     */
    var checkinId: Long = 0L

    override var fragmentType = TopicType.TYPE_CHECKINS

    override fun beforeParseParam() {
        (param as? CheckinParam)?.let {
            checkinId = it.checkinId
        }
    }

    override fun getFragmentPresenter(): CheckinListView {
        // getFragmentModel is called inline, so each presenter gets a fresh loader for the current
        // checkinId.
        return CheckinDraftsFragment(
            this,
            getFragmentModel(),
            TopicActionHelper.fromFragment(this), groupId, checkinId, viewModel
        )
    }

    override fun getFragmentModel(): TopicListPresenter {
        return CheckinTopicLoader(groupId, checkinId)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            activity: Activity,
            checkinId: Long,
            groupId: Long,
        ): CheckinTopicsFragment {
            val param = CheckinParam(checkinId, groupId).apply {
                // Only this factory sets the empty layout; a CheckinParam built elsewhere keeps
                // the config's default.
                emptyLayoutRes = R.layout.empty_checkins
            }
            return BaseFragment.newInstanceWithParam(activity, CheckinTopicsFragment::class.java, param)
        }
    }

    /**
     * The group id goes to TopicsListConfig, and checkinId is read back in beforeParseParam.
     */
    class CheckinParam(val checkinId: Long, groupId: Long) : TopicsListConfig(groupId)
}
