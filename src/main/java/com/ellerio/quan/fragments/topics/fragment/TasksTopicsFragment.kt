/*
 * Lists the topics assigned as tasks in one group. newInstance fills a TopicsListConfig with the
 * group id and the task item, empty and header layouts. getFragmentModel asks GroupTopicsPresenter
 * for the TASKS scope of that group.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.R
import com.ellerio.quan.fragments.BaseFragment
import app.topic.GroupTopicsPresenter
import app.checkin.TopicListPresenter as TopicListModel
import app.checkin3.TopicScope

/**
 * 布置的作业话题列表界面
 */
@StabilityInferred(parameters = 0)
class TasksTopicsFragment : SimpleTopicsFragment() {

    override var fragmentType = TopicType.TYPE_TASK

    override fun getFragmentModel(): TopicListModel {
        // groupId comes from the parsed config, so the model is created for the group given to
        // newInstance.
        return GroupTopicsPresenter(groupId, false, TopicScope.TASKS)
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, groupId: Long): TasksTopicsFragment {
            val param = TopicsListConfig(groupId)
            // These three layouts match the ones used by UserAnsweredTopicsFragment, so both lists
            // look the same.
            param.itemLayoutRes = R.layout.topics_list_item_tasks
            param.emptyLayoutRes = R.layout.view_rejected_empty
            param.headerLayoutRes = R.layout.view_rejected_header
            return BaseFragment.newInstanceWithParam(activity, TasksTopicsFragment::class.java, param)
        }
    }
}
