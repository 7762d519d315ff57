/*
 * Lists the topics a group's owner posted, using GroupTopicsPresenter with TopicScope.BY_OWNER and
 * no sticky topics, while the rest comes from SimpleTopicsFragment. newInstance builds it from a
 * TopicsListConfig holding only the group id.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import com.ellerio.quan.fragments.BaseFragment
import app.checkin.TopicListPresenter
import app.topic.GroupTopicsPresenter
import app.checkin3.TopicScope

class GroupOwnerTopicsFragment : SimpleTopicsFragment() {

    override var fragmentType = TopicType.TYPE_GROUP_OWNER
    override fun getFragmentModel(): TopicListPresenter = GroupTopicsPresenter(groupId, loadStickyTopics = false, topicsScope = TopicScope.BY_OWNER)

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, groupId: Long): GroupOwnerTopicsFragment =
                BaseFragment.newInstanceWithParam(activity, GroupOwnerTopicsFragment::class.java, TopicsListConfig(groupId))
    }
}
