/*
 * Lists a group's topics of every scope, with the model built like QATopicsFragment's but with
 * TopicScope.ALL and an extra true argument; the caller supplies the whole TopicsListConfig, and
 * the presenter is inherited from SimpleTopicsFragment.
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
class SelectedTimeRangeTopicsFragment : SimpleTopicsFragment() {

    override var fragmentType: TopicType = TopicType.TYPE_TIME_RANGE

    override fun getFragmentModel(): TopicListPresenter = GroupTopicsPresenter(groupId, false, TopicScope.ALL, true)

    companion object {
        @JvmStatic
        fun newInstance(
            activity: Activity,
            params: TopicsListConfig
        ): SelectedTimeRangeTopicsFragment {
            // The cast throws ClassCastException if another fragment class comes back.
            val fragment: Fragment = BaseFragment.newInstanceWithParam(
                activity,
                SelectedTimeRangeTopicsFragment::class.java,
                params
            )
            return fragment as SelectedTimeRangeTopicsFragment
        }
    }
}
