/*
 * Lists one user's topics inside a group by using a user topics request in place of the group page
 * request, while keeping the parent's binding, event posting and other group behaviour.
 */
package app.topic

import api.ApiResult
import app.checkin3.TopicScope
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetUserTopicsRequest

/**
 * [TopicListPresenter] for user's topics.
 */
class UserTopicsPresenter(groupId: Long, private val userId: Long, topicsScope: TopicScope)
    : GroupTopicsPresenter(groupId, false, topicsScope) {
    override fun loadTopTopics(requester: Any) {
        val oldestTopic = getTopicsPresenter()?.getTopics()?.lastOrNull() ?: return
        // Load topics that are older than oldest one.
        val olderTopicTime = oldestTopic.createTime - 1

        // E.g. an oldest create time of 5000 loads the page ending at 4999.
        loadUserTopicsBefore(olderTopicTime, true, requester)
    }

    override fun refreshTopics(requester: Any) {
        // Refresh always starts from the fixed constant end time, so a time set with
        // refreshTopicsByTime has no effect here.
        loadUserTopicsBefore(32472144000000L, false, requester)
    }

    private fun loadUserTopicsBefore(endTime: Long, more: Boolean, requester: Any?) {
        onLoadStarted(more, requester)

        val getUserTopicsBuilder = GetUserTopicsRequest.GetUserTopicsRequestFactory(userId, endTime,
                30, object : GetUserTopicsRequest.GetUserTopicsRequestSpec() {
            override fun onResult(apiResult: ApiResult, response: GetUserTopicsRequest.GetUserTopicsResponse?) {
                if (!apiResult.isSucceed) {
                    onLoadFailed(more, requester, apiResult)
                } else {
                    onTopicsLoaded(more, requester, response!!.topics)
                }
            }
        })
        // Only the scope and group id are added; unlike the group page request, neither anchorTime
        // nor a direction is sent.
        getUserTopicsBuilder.setScope(topicsScope)
        getUserTopicsBuilder.setGroupId(groupId)

        RequestTagHandler.sendRequest(this, getUserTopicsBuilder.build()!!)
    }
}
