/*
 * Publishes a page of newer solutions, or an error message, as a TopicFetchResult for the
 * requester.
 */
package app.topic

import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.request.GetSolutionsRequest
import topic.results.TopicFetchResult
import org.greenrobot.eventbus.EventBus

/**
 * Callback for loading newer solutions.
 */
internal class SolutionResultCallback(private val requester: Any?) : GetSolutionsRequest.BaseBuilder() {
    override fun onResult(apiResult: ApiResult, response: GetSolutionsRequest.Response?) {
        val rspTopics = response?.topics
        // The choice depends only on whether topics came back, not on apiResult; more is true for
        // a non-empty page.
        if (rspTopics != null) {
            val more = rspTopics.size > 0
            val result = TopicFetchResult(requester, rspTopics, more)
            EventBus.getDefault().post(result)
        } else {
            EventBus.getDefault().post(TopicFetchResult(requester, ErrorParser.formatWithResult(R.string.error_network, apiResult)))
        }
    }
}
