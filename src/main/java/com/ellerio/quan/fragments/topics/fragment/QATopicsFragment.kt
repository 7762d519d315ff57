/*
 * Shows a group's question-and-answer topics: the model is a GroupTopicsPresenter scoped to
 * TopicScope.QUESTIONS for the fragment's groupId, and the list presenter is inherited from
 * SimpleTopicsFragment.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import app.checkin.TopicListPresenter
import app.checkin3.TopicScope
import app.topic.GroupTopicsPresenter
import com.ellerio.quan.fragments.BaseFragment

@StabilityInferred(parameters = 0)
class QATopicsFragment : SimpleTopicsFragment() {
    override fun getFragmentModel(): TopicListPresenter = GroupTopicsPresenter(groupId, false, TopicScope.QUESTIONS)
    override var fragmentType: TopicType = TopicType.TYPE_QUESTIONS_AND_ANSWERS

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, groupId: Long): QATopicsFragment {
            // The config carries only the groupId, and the cast throws ClassCastException if a
            // fragment of another class comes back.
            val fragment: Fragment = BaseFragment.newInstanceWithParam(activity, QATopicsFragment::class.java,
                TopicsListConfig(groupId))
            return fragment as QATopicsFragment
        }
    }
}
