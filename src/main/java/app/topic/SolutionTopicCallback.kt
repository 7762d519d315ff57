/*
 * Puts the fetched topic at the front of the shared list, so it comes before the solutions
 * whichever request finishes first, and then releases the latch even when no topic arrived.
 */
package app.topic

import api.ApiResult
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.request.GetTopicRequest
import java.util.concurrent.CountDownLatch

/**
 * GetTopic callback, used for solution pages.
 */
internal class SolutionTopicCallback(private val latch: CountDownLatch,
                                     private val holdTopics: ArrayList<Topic>)
    : GetTopicRequest.BuilderBase() {
    override fun onResult(result: ApiResult, response: GetTopicRequest.GetTopicResponse?) {
        response?.topic?.apply { holdTopics.add(0, this) }
        latch.countDown()
    }
}
