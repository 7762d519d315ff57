/*
 * POSTs a list of column ids to topics/{topicId}/attached_columns and returns an empty
 * SetTopicAttachedColumnsData. The request keeps a reference to its builder. topicId is read once,
 * when createRequest builds the URL, while columnIds is read later, when writeBody writes the
 * body. The reply is skipped field by field and then mapped through parseResponse, falling back to
 * empty data.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class SetTopicAttachedColumnsRequest private constructor(
        private val builder: SetTopicAttachedColumnsBuilder,
        listener: RequestListener<*>)
    : ApiRequest<SetTopicAttachedColumnsRequest.SetTopicAttachedColumnsData>(
        HttpMethod.POST,
        buildPath(builder),
        listener) {

    companion object {

        private fun buildPath(builder: SetTopicAttachedColumnsBuilder): String {
            val urlBuilder = UrlBuilder(ApiConfig.baseUrl)
            urlBuilder.appendPath("topics").appendPathLong(builder.topicId).appendPath("attached_columns")
            return urlBuilder.toString()
        }
    }

    /**
     * The body is req_data holding a column_ids array, taken from builder.columnIds at the moment
     * the body is written.
     */
    override fun writeBody(gene: JsonBodyWriter) {
        gene.beginObject("req_data")
        gene.putLongArray("column_ids", builder.columnIds)
        gene.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): SetTopicAttachedColumnsData {
        parser.beginObject()

        while (!parser.isObjectEnd) {
            parser.skipValue()
        }

        parser.endObject()

        // If respData is missing, a new empty SetTopicAttachedColumnsData is returned.
        return parser.parseResponse(Resp::class.java).respData ?: createEmptyData()
    }

    override fun getReqName(): String {
        return "SetTopicAttachedColumnsRequest"
    }

    override fun createEmptyData(): SetTopicAttachedColumnsData {
        return SetTopicAttachedColumnsData()
    }

    /**
     * topicId is a var, but only its value at createRequest time reaches the URL.
     */
    class SetTopicAttachedColumnsBuilder(var topicId: Long,
                                         listener: SetTopicAttachedColumnsListener)
        : RequestBuilder<SetTopicAttachedColumnsRequest>(listener) {

        /**
         * Stays null unless set, and is passed to putLongArray as it is.
         */
        var columnIds: List<Long>? = null

        override fun createRequest(): SetTopicAttachedColumnsRequest {
            return SetTopicAttachedColumnsRequest(this, listener)
        }
    }


    abstract class SetTopicAttachedColumnsListener : RequestListener<SetTopicAttachedColumnsData>()


    class Resp : ApiResponse<SetTopicAttachedColumnsData>()


    class SetTopicAttachedColumnsData : FlagHolder()
}
