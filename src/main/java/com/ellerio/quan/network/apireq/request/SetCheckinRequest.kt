/*
 * Builds a PUT that changes a checkin's title and text. SetCheckinBuilder carries the group and
 * checkin ids for the URL, plus an optional new title and text. createRequest passes the builder
 * and its listener to the private constructor. The request keeps the builder and reads its title
 * and text when writeBody writes the req_data object. readRespData reads past every key of the
 * reply and then produces a SetCheckinResponse, which carries no fields of its own.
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
 * 修改打卡的标题和规则：PUT groups/{groupId}/checkins/{checkinId}。
 */
class SetCheckinRequest private constructor(private val builder: SetCheckinBuilder, listener: RequestListener<*>) :
    ApiRequest<SetCheckinRequest.SetCheckinResponse>(HttpMethod.PUT, buildUrl(builder), listener) {

    /**
     * The two ids are read when the request is constructed, to build the URL; the title and text
     * are read later, in writeBody.
     */
    class SetCheckinBuilder(val groupId: Long, val checkinId: Long, listener: SetCheckinBuilderBase) :
        RequestBuilder<SetCheckinRequest>(listener) {
        /**
         * Null until setTitle is called, and passed as-is to putString.
         */
        internal var newTitle: String? = null
        /**
         * Null until setText is called, and passed as-is to putString.
         */
        internal var newText: String? = null

        fun setTitle(title: String?) {
            newTitle = title
        }

        fun setText(text: String?) {
            newText = text
        }

        override fun createRequest(): SetCheckinRequest = SetCheckinRequest(this, listener)
    }

    abstract class SetCheckinBuilderBase : RequestListener<SetCheckinResponse>()

    override fun getReqName() = "SetCheckinRequest"

    override fun writeBody(writer: JsonBodyWriter) {
        // {"req_data":{"title":...,"text":...}}
        writer.beginObject("req_data")
        // Reads the builder at the time the body is written, so the body reflects the builder's
        // current title and text, not a copy taken earlier.
        writer.putString("title", builder.newTitle)
        writer.putString("text", builder.newText)
        writer.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): SetCheckinResponse {
        parser.beginObject()
        // Every key of the reply object is skipped; none of its values are stored.
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        return parser.parseResponse(SetCheckinResponseParser::class.java).respData ?: createEmptyData()
    }

    class SetCheckinResponseParser : ApiResponse<SetCheckinResponse>()

    /** A successful update carries no data. */
    class SetCheckinResponse : FlagHolder()

    override fun createEmptyData(): SetCheckinResponse = SetCheckinResponse()

    companion object {
        private fun buildUrl(builder: SetCheckinBuilder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            // For example, groupId 3 and checkinId 7 give groups/3/checkins/7 under the configured
            // base URL.
            uri.appendPath("groups").appendPathLong(builder.groupId)
                .appendPath("checkins").appendPathLong(builder.checkinId)
            return uri.toString()
        }
    }
}
