/*
 * Builds and parses a GET request for dynamic-activity statistics. A StatisticsBuilder collects an
 * optional time window and a MessageType scope, and createRequest passes it to the private
 * constructor. That constructor builds the URL at once through create, so the builder fields must
 * be set before createRequest is called. readRespData reads the reply into a StatisticsResponse
 * that holds only a system-message count, and substitutes an empty instance when no respData is
 * parsed.
 */
package com.ellerio.quan.network.apireq.request

import com.google.gson.annotations.SerializedName
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import app.cookie.HttpMethod
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import com.ellerio.quan.utils.DateUtils2

class DynamicStatisticsRequest private constructor(private val builder: StatisticsBuilder, listener: RequestListener<*>) : ApiRequest<DynamicStatisticsRequest.StatisticsResponse>(HttpMethod.GET, create(builder), listener) {

    abstract class StatisticsListener : RequestListener<StatisticsResponse>()

    override fun getReqName() = "GetDynamicStatisticsRequest"

    class StatisticsBuilder(listener: StatisticsListener) : RequestBuilder<DynamicStatisticsRequest>(listener) {
        var beginTime: Long? = null
        var endTime: Long? = null
        /**
         * Defaults to SYSTEM_MESSAGE, the only category that StatisticsResponse declares a field
         * for.
         */
        var scope: MessageType = MessageType.SYSTEM_MESSAGE

        override fun createRequest(): DynamicStatisticsRequest = DynamicStatisticsRequest(this, listener)
    }

    enum class MessageType(val strValue: String) {
        ALL("all"),
        GENERAL("general"),
        RELATED_OTHER("related_other"),
        RELATED_REPLIES("related_replies"),
        LIKE("like"),
        SYSTEM_MESSAGE("system_message"),
        EXAMINATIONS("examinations"),
        PROMINENT("prominent");

        /**
         * Returns the lower-case wire value, so formatting a constant as a string yields
         * "related_replies" rather than RELATED_REPLIES.
         */
        override fun toString(): String {
            return strValue
        }
    }

    /**
     * Steps into the outer object, skips each value until the object ends, and closes it. It then
     * takes respData from parseResponse with StatisticsResponseParser. A null respData becomes
     * createEmptyData(), so callers never receive null.
     */
    override fun readRespData(parser: ResponseJsonParser): StatisticsResponse {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        return parser.parseResponse(StatisticsResponseParser::class.java).respData ?: createEmptyData()
    }

    /**
     * Equality and the hash depend only on systemMessage. A null systemMessage hashes to 0, and
     * SystemMessage(count = 3) hashes to 3 because an Int hashes to its own value.
     */
    class StatisticsResponse(@SerializedName("system_message") var systemMessage: SystemMessage? = null) : FlagHolder() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is StatisticsResponse) return false

            if (systemMessage != other.systemMessage) return false

            return true
        }

        override fun hashCode(): Int {
            return systemMessage?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "RespData(systemMessage=$systemMessage)"
        }
    }

    class SystemMessage(@SerializedName("count") var count: Int = 0) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SystemMessage) return false

            if (count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            return count.hashCode()
        }

        override fun toString(): String {
            return "SystemMessage(count=$count)"
        }
    }

    class StatisticsResponseParser : ApiResponse<StatisticsResponse>()
    companion object {
        /**
         * Runs while the superclass constructor arguments are evaluated, so the URL reflects the
         * builder as it stood at createRequest, and later changes to the builder do not reach it.
         * The path is dynamics/statistics. begin_time and end_time are formatted by
         * DateUtils2.formatIsoTime, and scope is appended as an object.
         */
        private fun create(builder: StatisticsBuilder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("dynamics").appendPath("statistics")
            uri.appendString("begin_time", DateUtils2.formatIsoTime(builder.beginTime))
            uri.appendString("end_time", DateUtils2.formatIsoTime(builder.endTime))
            uri.appendObject("scope", builder.scope)
            return uri.toString()
        }
    }

    /**
     * Fallback used by readRespData, with systemMessage left null.
     */
    override fun createEmptyData(): StatisticsResponse = StatisticsResponse()

}
