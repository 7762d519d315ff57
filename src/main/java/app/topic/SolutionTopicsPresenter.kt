package app.topic

import com.ellerio.quan.data.SolutionTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetSolutionsRequest
import com.ellerio.quan.network.apireq.request.GetTopicRequest
import app.checkin.CheckinListView
import app.checkin.TopicListPresenter
import topic.results.TopicFetchResult
import topic.results.TopicPageResult
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.CountDownLatch

/**
 * [TopicListPresenter] for solution page.
 */
class SolutionTopicsPresenter(private val taskId: Long) : TopicListPresenter {
    private val apiClient: RequestTagHandler = RequestTagHandler.instance
    private val requestTag = this.hashCode()

    private var presenter: CheckinListView? = null

    /**
     * Default end time; refreshTopicsByTime replaces it and it is only returned by getTopicsCount.
     */
    private var endTime: Long = 32472144000000L
    /**
     * Only stored by loadMoreTopics and returned by getLastLoadTime.
     */
    private var beginTime: Long = 0

    override fun loadTopicsForRequester(requester: Any) {
        // Do nothing.
    }

    override fun refreshTopicsByTime(time: Long) {
        this.endTime = time
    }

    // Sends two requests and publishes their topics together once both have finished.
    override fun refreshTopics(requester: Any) {
        // Holds all the topics we get.
        val holdTopics = ArrayList<Topic>()

        // Send two requests (the solution topic and the first page of solutions) and use
        // the latch to wait for both of them, so the result is posted only once.
        val latch = CountDownLatch(2)
        val solutionTopicRequest = GetTopicRequest.GetTopicBuilder(
                taskId, SolutionTopicCallback(latch, holdTopics)).build()

        // First page of solutions, up to 20 topics.
        val solutionRequest = GetSolutionsRequest.Builder(taskId, SolutionListCallback(latch, holdTopics)).apply {
            setCount(20)
            // The first page always begins at 0; the beginTime stored by loadMoreTopics is not
            // sent.
            setBeginTime(0)
        }

        // A page result is posted before either request is sent; the combined result follows from
        // awaitAndPublish.
        EventBus.getDefault().post(TopicPageResult(requester, 1, null))
        apiClient.sendRequest(requestTag, solutionTopicRequest)
        apiClient.sendRequest(requestTag, solutionRequest.build())

        // Wait for the two calling to finish.
        Thread(Runnable { awaitAndPublish(latch, holdTopics, requester) }).start()
    }

    /**
     * Runs on its own thread because await blocks until both callbacks count down. Each callback
     * counts down even when its response has no topics. The result is posted from this thread.
     */
    private fun awaitAndPublish(countDown: CountDownLatch, holdTopics: ArrayList<Topic>, requester: Any?) {
        countDown.await()

        // Whether any solution topic was loaded.
        val hasMore = holdTopics.lastOrNull { it is SolutionTopic } != null

        // Post the result.
        val result = TopicPageResult(requester, holdTopics, hasMore)
        EventBus.getDefault().post(result)
    }

    /**
     * Stores [beginTime] as the last load time.
     */
    override fun loadMoreTopics(beginTime: Long) {
        this.beginTime = beginTime
    }

    override fun getLastLoadTime(): Long {
        return beginTime
    }

    override fun loadTopTopics(requester: Any) {
        // Stops when no view is bound, it has no topics, or the last shown topic is not a
        // SolutionTopic.
        val checkinList = presenter ?: return
        val topics = checkinList.getTopics()
        // Continue only when the last topic is a solution topic.
        val lastTopic = topics.lastOrNull() as? SolutionTopic
                ?: return
        // Begins one past the last shown solution's createTime so that solution is not requested
        // again.
        loadNewerTopics(lastTopic.createTime + 1, requester)
    }

    override fun loadTopicsSince(requester: Any, time: Long) {
        // Do nothing.
    }

    override fun getTopicsCount(): Long {
        return endTime
    }

    /**
     * Loads solutions created since [beginTime].
     */
    private fun loadNewerTopics(beginTime: Long, requester: Any?) {
        // Post TopicFetchResult ahead of the request.
        EventBus.getDefault().post(TopicFetchResult(requester, 1))

        val tr = GetSolutionsRequest.Builder(taskId,
                SolutionResultCallback(requester)).apply {
            setCount(30)
            setBeginTime(beginTime)
        }
        apiClient.sendRequest(requestTag, tr.build())
    }

    override fun bindPresenter(presenter: CheckinListView?) {
        this.presenter = presenter
    }

    override fun unbindPresenter() {
        this.presenter = null
    }
}
