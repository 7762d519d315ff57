/*
 * Loads check-in topics page by page from the server and reports each outcome through
 * TopicListPresenter.TopicRequestEvents, not through the bound view. The view bound via
 * bindPresenter supplies the oldest shown topic for paging. refreshTopicsByTime and loadMoreTopics
 * only store the end time and cursor that the next request reads.
 */
package app.topic

import api.ApiResult
import app.checkin.CheckinListView
import app.checkin.TopicListPresenter
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetCheckinTopicsRequest

class CheckinTopicLoader(private val groupId: Long, private val checkinId: Long) : TopicListPresenter {

    private var cursor = 0L
    /**
     * Default end time; refreshTopicsByTime overwrites it, and getTopicsCount returns it as the
     * bound for a refresh.
     */
    private var endTime = 32472144000000L
    private var presenter: CheckinListView? = null


    private fun loadTopics(endTime: Long?, isLoadMore: Boolean, requester: Any) {
        // Events carry !isLoadMore, so true means a fresh first page and false means an appended
        // page.
        TopicListPresenter.TopicRequestEvents.postRequestStarted(this, !isLoadMore, requester)

        val listener = object : GetCheckinTopicsRequest.CheckinTopicsBaseBuilder() {
            override fun onResult(result: ApiResult, respData: GetCheckinTopicsRequest.CheckinTopicsResponse?) {
                if (!result.isSucceed) {
                    TopicListPresenter.TopicRequestEvents.postRequestFailure(this@CheckinTopicLoader, !isLoadMore, requester, result)
                } else {
                    // A succeeded result is expected to carry response data; a null body throws
                    // here.
                    val topics = respData!!.topics
                    TopicListPresenter.TopicRequestEvents.postTopicsLoaded(this@CheckinTopicLoader, !isLoadMore, requester, topics)
                }
            }
        }

        // The stored cursor becomes the start bound and at most 30 topics are asked for; a null
        // endTime falls back to the same default as the field.
        val builder: RequestBuilder<GetCheckinTopicsRequest> = GetCheckinTopicsRequest.CheckinTopicsBuilder(checkinId, groupId, getLastLoadTime(), endTime ?: 32472144000000L, 30L, listener)
        RequestTagHandler.sendRequest(this, builder.build()!!)
    }

    override fun bindPresenter(presenter: CheckinListView) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        presenter = null
    }

    override fun refreshTopicsByTime(time: Long) {
        this.endTime = time
    }

    override fun loadTopTopics(requester: Any) {
        val topic = presenter?.getTopics()?.lastOrNull()
        if (topic != null) {
            // Subtracting 1 ms keeps the oldest shown topic out of the next page; for example,
            // createTime 5000 asks for topics up to 4999.
            loadTopics(topic.createTime - 1, true, requester)
        }
    }

    override fun refreshTopics(requester: Any) {
        loadTopics(getTopicsCount(), false, requester)
    }

    override fun loadTopicsForRequester(requester: Any) {

    }

    override fun loadTopicsSince(requester: Any, time: Long) {

    }

    override fun loadMoreTopics(cursor: Long) {
        this.cursor = cursor
    }

    override fun getTopicsCount(): Long {
        return endTime
    }

    override fun getLastLoadTime(): Long {
        return cursor
    }

}
