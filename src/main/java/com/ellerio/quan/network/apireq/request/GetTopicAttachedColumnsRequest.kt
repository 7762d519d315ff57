/*
 * Fetches the columns attached to a topic through a GET on a path containing the topic id. The
 * constructor is private, so requests come only from TopicAttachedColumnsBuilder.createRequest,
 * which passes the builder and its listener. The companion's buildUri reads topicId while the
 * superclass is being constructed. readRespData yields TopicAttachedColumnsData, which holds a
 * nullable list of Column.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.Column
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * The listener parameter accepts null and is forwarded unchanged to ApiRequest.
 */
class GetTopicAttachedColumnsRequest private constructor(
    private val builder: TopicAttachedColumnsBuilder,
    listener: RequestListener<*>?
) : ApiRequest<GetTopicAttachedColumnsRequest.TopicAttachedColumnsData>(
    HttpMethod.GET,
    buildUri(builder),
    listener
) {

    companion object TopicAttachedColumnsUriFactory {
        /**
         * For topicId 7 the path is baseUrl followed by topics, 7, attached_columns.
         */
        private fun buildUri(builder: TopicAttachedColumnsBuilder): String {
            val uriBuilder = UrlBuilder(ApiConfig.baseUrl)
            return uriBuilder.appendPath("topics")
                .appendPathLong(builder.topicId)
                .appendPath("attached_columns")
                .toString()
        }
    }

    /**
     * Skips each value of the opening object until its end, closes it, then parses through
     * TopicAttachedColumnsResponse. A null respData becomes a new TopicAttachedColumnsData with
     * null columns, the same value createEmptyData returns.
     */
    override fun readRespData(parser: ResponseJsonParser): TopicAttachedColumnsData {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        val response = parser.parseResponse(GetTopicAttachedColumnsRequest.TopicAttachedColumnsResponse::class.java)
        return response.respData ?: TopicAttachedColumnsData()
    }

    override fun getReqName(): String {
        return "GetTopicAttachedColumnsRequest"
    }

    override fun createEmptyData(): TopicAttachedColumnsData {
        return TopicAttachedColumnsData()
    }

    class TopicAttachedColumnsResponse : ApiResponse<TopicAttachedColumnsData>() {}

    abstract class TopicAttachedColumnsListener : RequestListener<TopicAttachedColumnsData>() {}

    /**
     * columns stays null when absent instead of defaulting to an empty list, so callers must
     * handle null as well as an empty list.
     */
    data class TopicAttachedColumnsData(

        @SerializedName("columns")
        val columns: ArrayList<Column>? = null

    ) : FlagHolder()

    class TopicAttachedColumnsBuilder(
        val topicId: Long,
        listener: TopicAttachedColumnsListener
    ) : RequestBuilder<GetTopicAttachedColumnsRequest>(listener) {
        override fun createRequest(): GetTopicAttachedColumnsRequest {
            return GetTopicAttachedColumnsRequest(this, listener)
        }
    }
}
