/*
 * Lists a group's topics that carry files, using GroupTopicsPresenter with TopicScope.WITH_FILES
 * and no sticky topics, while the rest comes from SimpleTopicsFragment. newInstance builds it from
 * a TopicsListConfig holding only the group id.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import com.ellerio.quan.fragments.BaseFragment
import app.checkin.TopicListPresenter
import app.topic.GroupTopicsPresenter
import app.checkin3.TopicScope

class FileTopicsFragment : SimpleTopicsFragment() {

    override var fragmentType = TopicType.TYPE_FILE
    override fun getFragmentModel(): TopicListPresenter = GroupTopicsPresenter(groupId, loadStickyTopics = false, topicsScope = TopicScope.WITH_FILES)

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, groupId: Long): FileTopicsFragment =
                BaseFragment.newInstanceWithParam(activity, FileTopicsFragment::class.java, TopicsListConfig(groupId))
    }
}
