/*
 * Drives a topic screen with three jobs. refreshRewards fills the rewards list this class owns,
 * and showRewardsDialog reloads the topic and reports it to the optional view. updateRewards asks
 * the solutions service for a task topic's ranking. The two API requests go through
 * RequestTagHandler with this presenter as tag, and loadRewards uses that tag to cancel them.
 */
package app.comments

import api.ApiResult
import api.ErrorParser
import app.checkin.TopicRewardsPresenter
import app.checkin.TopicView
import com.ellerio.quan.R
import com.ellerio.quan.data.Reward
import com.ellerio.quan.data.TaskTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetTopicRequest
import com.ellerio.quan.network.apireq.request.GetTopicRewardsRequest
import com.ellerio.quan.utils.ToastUtil

/**
 * A default implementation of [TopicRewardsPresenter].
 * Wrapper of [Topic].
 */
class TopicPresenter(private val topic: Topic) : TopicRewardsPresenter {

    /**
     * The service is built only when updateRewards first reaches a task topic.
     */
    private val serviceLazy = lazy(SolutionsServiceProvider)

    private val rewards: MutableList<Reward> = mutableListOf()

    override fun getTopic(): Topic = topic

    override fun getRewards(): MutableList<Reward> = rewards

    var view: TopicView? = null

    private val solutionService
        get() = serviceLazy.value

    override fun refreshRewards() {
        val callback = object : GetTopicRewardsRequest.GetTopicRewardsRequestBuilder() {
            override fun onResult(result: ApiResult, respData: GetTopicRewardsRequest.GetTopicRewardsResponse?) {
                // On failure or missing data the old rewards stay and the view is not refreshed.
                if (!result.isSucceed || respData == null) {
                    return
                }

                // The list is cleared and refilled in place, so holders of getRewards see the new
                // items.
                rewards.clear()
                rewards.addAll(respData.rewards)
                view?.refresh()
            }
        }

        val request = GetTopicRewardsRequest.GetTopicRewardsBuilder(topic.id.toLong(), callback).execute()

        RequestTagHandler.instance.sendRequest(this, request)
    }

    override fun showRewardsDialog() {
        val builder = GetTopicRequest.GetTopicBuilder(topic.id.toLong(), object : GetTopicRequest.BuilderBase() {
            override fun onResult(result: ApiResult, respData: GetTopicRequest.GetTopicResponse?) {
                if (result.isSucceed && respData != null) {
                    view?.onTopicLoaded(respData.topic)
                    return
                }

                // On any failure a toast is shown and the view is told, and a success with data
                // skips both.
                ToastUtil.postShort(ErrorParser.formatWithResult(R.string.load_failed, result))
                view?.onLoadFailed()
            }
        })

        RequestTagHandler.instance.sendRequest(this, builder.execute())
    }

    /**
     * Cancels pending requests tagged with this presenter and starts no load.
     */
    override fun loadRewards() {
        RequestTagHandler.instance.cancelRequests(this)
    }

    override fun updateRewards() {
        // Topics that are not TaskTopic return here without any request.
        val taskTopic = topic.takeIf { it is TaskTopic } as? TaskTopic ?: return

        // RankingCallback stamps each rank with this task's id and posts the list as an event.
        solutionService.getRankingList(taskTopic.id.toLong(), 3)
            .enqueue(RankingCallback(taskTopic))
    }
}
