/*
 * Lists the topics a given user has answered in a group. newInstance stores the user and group ids
 * in a UserParam and sets the task-style item, empty and header layouts. beforeParseParam restores
 * the user id, and getFragmentModel requests the ANSWERS scope for that user and group.
 */
package com.ellerio.quan.fragments.topics.fragment

import android.app.Activity
import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.R
import com.ellerio.quan.fragments.BaseFragment
import app.topic.UserTopicsPresenter
import app.checkin.TopicListPresenter as TopicListModel
import app.checkin3.TopicScope

/**
 * 用户回答过的话题列表
 */
@StabilityInferred(parameters = 0)
class UserAnsweredTopicsFragment : SimpleTopicsFragment() {
    /**
     * Remains 0 when the param is not a UserParam or when newInstance received a null user id.
     */
    var userId = 0L

    override var fragmentType = TopicType.TYPE_USER_ANSWERED_TOPICS

    override fun beforeParseParam() {
        // Params of any other type are ignored silently and leave userId at its default.
        val topicsListParam = param as? UserParam ?: return
        userId = topicsListParam.userId
    }

    override fun getFragmentModel(): TopicListModel {
        // Uses userId as parsed, so beforeParseParam must have run before the model is created.
        return UserTopicsPresenter(groupId, userId, TopicScope.ANSWERS)
    }

    companion object {
        /**
         * @param userId 为空时按 0 处理
         */
        @JvmStatic
        fun newInstance(activity: Activity, userId: Long?, groupId: Long): UserAnsweredTopicsFragment {
            // A null userId becomes 0 here, so the model is then asked for user 0's answers.
            val param = UserParam(userId ?: 0L, groupId)
            param.itemLayoutRes = R.layout.topics_list_item_tasks
            param.emptyLayoutRes = R.layout.view_rejected_empty
            param.headerLayoutRes = R.layout.view_rejected_header
            return BaseFragment.newInstanceWithParam(activity, UserAnsweredTopicsFragment::class.java, param)
        }
    }

    /**
     * Extends the group config with the user id, so one param carries both ids into the fragment.
     */
    @StabilityInferred(parameters = 0)
    class UserParam(val userId: Long, groupId: Long) : TopicsListConfig(groupId) {
    }
}
