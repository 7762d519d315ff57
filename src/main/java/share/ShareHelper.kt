package share

import android.content.Context
import api.ApiResult
import api.ErrorParser
import app.checkin3.PaySource
import app.checkin3.ShareTarget
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetTopicUrlRequest

/**
 * Fetches the share link of a topic from the server and hands it to a [QrCodeCallback]; the
 * request is tagged with the given context.
 */
class ShareHelper private constructor(private val topicId: Long) {

    interface QrCodeCallback {
        /** The link the server made; may be null or empty. */
        fun onUrlReady(url: String?)

        fun onError(error: String?)

        fun onCancel()
    }

    fun fetchShareUrl(context: Context?, source: PaySource?, shareFrom: ShareTarget?, callback: QrCodeCallback) {
        val params = object : GetTopicUrlRequest.RequestParams() {
            override fun onResult(result: ApiResult, respData: GetTopicUrlRequest.Response?) {
                if (result.isFailed) {
                    callback.onError(ErrorParser.getResultMessage(result))
                } else {
                    callback.onUrlReady(respData?.shareUrl)
                }
            }
        }
        val builder = GetTopicUrlRequest.Builder(topicId, params).setSource(source)
        builder.setShareFrom(shareFrom)
        RequestTagHandler.instance.sendRequest(context, builder.execute())
    }

    companion object {
        @JvmStatic
        fun forTopic(topicId: Long): ShareHelper = ShareHelper(topicId)
    }
}
