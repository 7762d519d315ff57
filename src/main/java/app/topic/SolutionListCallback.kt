/*
 * Adds one page of solutions to the shared list and counts down the shared latch on every outcome,
 * including failure, so the thread waiting on the latch cannot block forever on this request.
 */
package app.topic

import api.ApiResult
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.request.GetSolutionsRequest
import java.util.concurrent.CountDownLatch

internal class SolutionListCallback(private val latch: CountDownLatch, private val holdTopics:
ArrayList<Topic>) : GetSolutionsRequest.BaseBuilder() {
    override fun onResult(apiResult: ApiResult, response: GetSolutionsRequest.Response?) {
        val rspTopics = response?.topics
        if (rspTopics != null) {
            if (rspTopics.isEmpty()) {
                // Do nothing.
            } else {
                holdTopics.addAll(rspTopics)
            }
        }
        latch.countDown()
    }
}
