/*
 * Shows the topics for one task together with its solutions. newInstance packs the task and group
 * ids into a TaskParam. beforeParseParam copies the task id back out of that param.
 * getFragmentModel then builds the solutions model from the task id, and getFragmentPresenter
 * wraps that model in a RejectedListPresenter.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.fragments.BaseFragment
import com.ellerio.quan.utils.TopicActionHelper
import app.topic.SolutionTopicsPresenter
import app.checkin.CheckinListView
import app.checkin.TopicListPresenter as TopicListModel
import app.group.RejectedListPresenter

/**
 * 作业和作业解法话题
 */
@StabilityInferred(parameters = 0)
class TaskAndSolutionTopicsFragment : TopicsFragment() {
    /**
     * Stays 0 when the fragment's param is not a TaskParam, and the model is then built for task
     * 0.
     */
    var taskId = 0L

    override var fragmentType = TopicType.TYPE_TASK_AND_SOLUTIONS

    override fun beforeParseParam() {
        // A param of any other type leaves taskId unchanged, with no error raised.
        val topicsListParam = param as? TaskParam ?: return
        taskId = topicsListParam.taskId
    }

    override fun getFragmentPresenter(): CheckinListView {
        // Each call gets a new model from getFragmentModel, so taskId must already be parsed
        // before the presenter is created.
        return RejectedListPresenter(this, getFragmentModel(), TopicActionHelper.fromFragment(this), groupId, viewModel)
    }

    override fun getFragmentModel(): TopicListModel {
        return SolutionTopicsPresenter(taskId)
    }

    companion object {
        @JvmStatic
        fun newInstance(activity: Activity, taskId: Long, groupId: Long): TaskAndSolutionTopicsFragment {
            val param = TaskParam(taskId, groupId)
            // BaseFragment.newInstanceWithParam attaches the param, and beforeParseParam reads it
            // back later.
            return BaseFragment.newInstanceWithParam(
                activity,
                TaskAndSolutionTopicsFragment::class.java,
                param
            )
        }
    }

    /**
     * Adds the task id to the group-level list config, so the same param carries both ids.
     */
    @StabilityInferred(parameters = 0)
    class TaskParam(val taskId: Long, groupId: Long) : TopicsListConfig(groupId) {
    }
}
