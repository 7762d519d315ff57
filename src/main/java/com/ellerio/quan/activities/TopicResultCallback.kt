/*
 * Bridges the callback-based topic info request to a suspended coroutine. It resumes the
 * continuation successfully with the response's topic, or with null when there is no response or
 * no topic.
 */
package com.ellerio.quan.activities

import api.ApiResult
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.request.GetTopicInfoRequest
import kotlin.coroutines.Continuation

class TopicResultCallback(private val continuation: Continuation<Topic?>) : GetTopicInfoRequest.GetTopicInfoCallback() {
    override fun onResult(result: ApiResult, response: GetTopicInfoRequest.GetTopicInfoResponse?) {
        val topic = response?.topic
        if (topic != null) {
            continuation.resumeWith(Result.success(topic))
        } else {
            continuation.resumeWith(Result.success(null))
        }
    }
}
