/*
 * Turns the result of the forward page request into a TopicLoadResult for the original requester,
 * holding either an error message built from the network error string or the loaded topics.
 */
package app.topic

import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.R
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest
import com.ellerio.quan.utils.ErrorUtils
import topic.results.TopicLoadResult
import org.greenrobot.eventbus.EventBus

/**
 * Callback for loading the topics newer than the shown ones.
 */
internal class NewerTopicsCallback(private val requester: Any) : GetGroupTopicsRequest.GetGroupTopicsRequestBuilder() {
    override fun onResult(result: ApiResult, response: GetGroupTopicsRequest.GetGroupTopicsResponse?) {
        if (!result.isSucceed) {
            EventBus.getDefault().post(TopicLoadResult(requester, ErrorParser
                    .formatWithResult(R.string.error_network, result)))
            // A failure is also reported under the requester's class name.
            ErrorUtils.reportResult(requester.javaClass.simpleName, result)
        } else {
            val topics = response!!.topics
            // more is true only for a non-empty page, e.g. 0 topics gives false.
            val more = topics.size > 0
            EventBus.getDefault().post(TopicLoadResult(requester, 2, topics,
                    null, false, more))
        }
    }
}
