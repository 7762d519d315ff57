/*
 * Sets the sticky flag of one comment with a PUT to comments/{commentId}. SetCommentParams fixes
 * the commentId and exposes sticky as a mutable property, and createRequest hands the params
 * object to the private constructor. The URL is built from commentId at construction. writeBody
 * reads params.sticky later, when the body is written, so sticky must be set before that point.
 * The response's "comment" object is read by parseComment, and every other field is skipped.
 */
package com.ellerio.quan.network.apireq.request

import androidx.compose.runtime.internal.StabilityInferred
import com.ellerio.quan.data.Comment
import api.FlagHolder
import api.JsonBodyWriter
import api.ApiConfig
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * The listener comes from params.listener rather than from a separate argument.
 */
@StabilityInferred(parameters = 0)
class SetCommentRequest private constructor(
    private val params: SetCommentParams
) : ApiRequest<SetCommentRequest.SetCommentResponse>(
    HttpMethod.PUT,
    buildUri(params.commentId),
    params.listener
) {

    override fun getReqName(): String {
        return "SetCommentRequest"
    }

    /**
     * The body is a "req_data" object holding only the "sticky" key.
     */
    override fun writeBody(generator: JsonBodyWriter) {
        generator.beginObject("req_data")
        generator.putBoolean("sticky", params.sticky)
        generator.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): SetCommentResponse {
        parser.beginObject()
        val result = SetCommentResponse()

        while (!parser.isObjectEnd()) {
            // run makes currentFieldName, readObjectStart, parseComment and skipValue resolve on
            // parser.
            parser.run {
                when (currentFieldName()) {
                    "comment" -> {
                        readObjectStart()
                        // If no "comment" field is present, result.comment stays null.
                        result.comment = parseComment()
                    }

                    else -> skipValue()
                }
            }
        }

        parser.endObject()
        return result
    }

    /**
     * Empty data has comment set to null.
     */
    override fun createEmptyData(): SetCommentResponse {
        return SetCommentResponse()
    }

    // --- 内部类和结构体 ---

    @StabilityInferred(parameters = 0)
    class SetCommentResponse : FlagHolder() {
        var comment: Comment? = null
    }

    /**
     * The listener's result type is the nullable SetCommentResponse?.
     */
    @StabilityInferred(parameters = 0)
    abstract class SetCommentListener : RequestListener<SetCommentResponse?>()

    @StabilityInferred(parameters = 0)
    class SetCommentParams(
        val commentId: Long,
        listener: SetCommentListener
    ) : RequestBuilder<SetCommentRequest>(listener) {

        /**
         * Starts as null; it is only read when writeBody runs.
         */
        var sticky: Boolean? = null

        override fun createRequest(): SetCommentRequest {
            return SetCommentRequest(this)
        }
    }

    companion object {

        /**
         * For commentId 99, the segments comments, 99 are appended to ApiConfig.baseUrl.
         */
        private fun buildUri(commentId: Long): String {
            return UrlBuilder(ApiConfig.baseUrl)
                .appendPath("comments")
                .appendPathLong(commentId)
                .toString()
        }
    }
}
