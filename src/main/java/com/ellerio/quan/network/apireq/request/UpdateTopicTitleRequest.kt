/*
 * Renames a topic with a PUT to topics/{topicId}/title. TopicTitleBuilder supplies the topic id,
 * which is fixed into the URL at construction. It also carries the new title, which writeBody
 * reads from the builder whenever the body is written. The reply is read into a TopicTitleResponse
 * that declares no fields of its own.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import app.cookie.HttpMethod
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener

/**
 *
 * 用于修改话题名字
 *
 */

class UpdateTopicTitleRequest private constructor(private val builder: TopicTitleBuilder, listener: RequestListener<*>) : ApiRequest<UpdateTopicTitleRequest.TopicTitleResponse>(HttpMethod.PUT, create(builder), listener) {

    class TopicTitleBuilder(val topicId: Long, listener: TopicTitleListener) : RequestBuilder<UpdateTopicTitleRequest>(listener) {
        var title: String? = null  // 新的话题名称

        override fun createRequest(): UpdateTopicTitleRequest = UpdateTopicTitleRequest(this, listener)
    }

    abstract class TopicTitleListener : RequestListener<TopicTitleResponse>()

    override fun getReqName() = "UpdateTopicTitleRequest"

    /**
     * Writes the title inside a req_data object. The title is read from the builder at write time,
     * so it is null if it was never set.
     */
    override fun writeBody(writer: JsonBodyWriter) {
        writer.beginObject("req_data")
        writer.putString("title", builder.title)
        writer.endObject()
    }

    /**
     * Skips the outer object's values, then takes respData from parseResponse, and uses an empty
     * TopicTitleResponse when none is returned.
     */
    override fun readRespData(parser: ResponseJsonParser): TopicTitleResponse {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue() // 我们只要respData里面的, 其他的可以skip.
        }
        parser.endObject()
        return parser.parseResponse(TopicTitleResponseParser::class.java).respData ?: createEmptyData()
    }

    class TopicTitleResponseParser : ApiResponse<TopicTitleResponse>()

    class TopicTitleResponse : FlagHolder() {
    }

    companion object {
        /**
         * topicId is a val, so the path built here always matches the builder's id.
         */
        private fun create(builder: TopicTitleBuilder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("topics").appendPathLong(builder.topicId).appendPath("title")
            return uri.toString()
        }
    }

    override fun createEmptyData(): TopicTitleResponse = TopicTitleResponse()

}
