/*
 * Keeps the parent's view binding and event posting but replaces refresh and older-page loading
 * with recycle bin requests, marking each returned topic as rejected before it is published.
 */
package app.topic

import api.ApiResult
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetMyRecycleBinTopicsRequest

/**
 * [TopicListPresenter] for rejected topics, every loaded topic is marked as rejected.
 */
class LatestTopicsPresenter : GroupTopicsPresenter(-1L, false, null) {
    override fun refreshTopics(requester: Any) {
        // The recycle bin request gets endTime as its end time; anchorTime and the group page
        // request are not used.
        loadOlderTopics(getTopicsCount(), false, requester)
    }

    override fun loadTopTopics(requester: Any) {
        val oldestTopic = getTopicsPresenter()?.getTopics()?.lastOrNull() ?: return
        // Load topics that are older than oldest one.
        loadOlderTopics(oldestTopic.createTime - 1, true, requester)
    }

    private fun loadOlderTopics(endTime: Long?, more: Boolean, requester: Any?) {
        onLoadStarted(more, requester)
        val topicsRequest = GetMyRecycleBinTopicsRequest.Builder(object : GetMyRecycleBinTopicsRequest.GetMyRecycleBinTopicsRequestOptions() {
            override fun onResult(apiResult: ApiResult, response: GetMyRecycleBinTopicsRequest.GetMyRecycleBinTopicsResponse?) {
                if (!apiResult.isSucceed) {
                    onLoadFailed(more, requester, apiResult)
                    return
                }

                // A missing response or topic list posts nothing after the start event, so
                // listeners get no finishing event for that load.
                response?.topics?.run {
                    forEach { it.rejected = true }
                    onTopicsLoaded(more, requester, this)
                }
            }
        }).apply {
            setEndTime(endTime)
            setCount(30)
        }.build()
        RequestTagHandler.sendRequest(this, topicsRequest!!)
    }
}
