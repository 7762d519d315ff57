/*
 * Listens for the outcome of an UpdateTopicTitleRequest and shows the parsed error message as a
 * toast only when the request failed; successful results and the response data are ignored.
 */
package com.ellerio.quan.activities

import api.ApiResult
import api.ErrorParser
import com.ellerio.quan.network.apireq.request.UpdateTopicTitleRequest
import com.ellerio.quan.utils.ToastUtils2

internal class ReportResultCallback : UpdateTopicTitleRequest.TopicTitleListener() {
        override fun onResult(apiResult: ApiResult,
                              respData: UpdateTopicTitleRequest.TopicTitleResponse?) {
            if (apiResult.isFailed) {
                ToastUtils2.postShort(ErrorParser.getResultMessage(apiResult).toString())
            }
        }
    }
