/*
 * Lists the current user's unanswered questions in a group, using GroupTopicsPresenter with
 * TopicScope.UNANSWERED_QUESTIONS and no sticky topics, while the rest comes from
 * SimpleTopicsFragment. newInstance builds it from a TopicsListConfig holding only the group id.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import com.ellerio.quan.fragments.BaseFragment
import app.checkin.TopicListPresenter
import app.topic.GroupTopicsPresenter
import app.checkin3.TopicScope

class MyUnansweredTopicsFragment : SimpleTopicsFragment() {

    override var fragmentType = TopicType.TYPE_ASK_ME_QUESTION
    override fun getFragmentModel(): TopicListPresenter = GroupTopicsPresenter(groupId, loadStickyTopics = false, topicsScope = TopicScope.UNANSWERED_QUESTIONS)

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, groupId: Long): MyUnansweredTopicsFragment =
                BaseFragment.newInstanceWithParam(activity, MyUnansweredTopicsFragment::class.java, TopicsListConfig(groupId))
    }
}
