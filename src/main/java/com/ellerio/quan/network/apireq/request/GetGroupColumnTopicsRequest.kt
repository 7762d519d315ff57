/*
 * Fetches the topics attached to one column of a group with a GET call, sorting and windowing the
 * list through query parameters. The Builder takes the group and column ids in its constructor and
 * holds the sort field, direction, time range and count as mutable properties. These must be set
 * before createRequest, because buildUrl reads them once while the base ApiRequest is constructed.
 * The response is mapped to RespData, a possibly null list of Topic2 entries, each with an id,
 * title, text and two UTCTime stamps.
 */
package com.ellerio.quan.network.apireq.request

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.UTCTime
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * 列出栏目包括的文章
 */
class GetGroupColumnTopicsRequest private constructor(
    private val builder: Builder,
    listener: RequestListener<*>
) : ApiRequest<GetGroupColumnTopicsRequest.RespData>(HttpMethod.GET, buildUrl(builder), listener) {
    companion object {
        /**
         * Path segments come first and query parameters after. For example, group 5, column 9,
         * CREATE_TIME, DESC and count 20 give groups/5/columns/9/topics, then sort and direction
         * objects whose toString is create_time and desc, then the two times formatted by
         * UTCTime.toStrUTCTime, then count 20.
         */
        private fun buildUrl(builder: Builder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("groups")
                .appendPathLong(builder.groupId)
                .appendPath("columns")
                .appendPathLong(builder.columnId)
                .appendPath("topics")
                .appendObject("sort", builder.sortField)
                .appendObject("direction", builder.sortDirection)
                .appendString("begin_time", UTCTime.toStrUTCTime(builder.beginTime))
                .appendString("end_time", UTCTime.toStrUTCTime(builder.endTime))
                .appendObject("count", builder.count)
            return uri.toString()
        }
    }

    override fun getReqName(): String {
        return "GetGroupColumnTopicsRequest"
    }

    // no request data

    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        // A reply without respData falls back to a RespData whose topics list is null.
        return parser.parseResponse(Resp::class.java).respData ?: RespData()
    }

    override fun createEmptyData(): RespData {
        return RespData()
    }

    /* Enums */
    enum class SortField(val strValue: String) {
        ATTACHED_TO_COLUMN_TIME("attached_to_column_time"),
        CREATE_TIME("create_time");

        override fun toString(): String {
            return strValue
        }
    }

    /**
     * Follows the same pattern as SortField, so ASC prints as asc and DESC as desc.
     */
    enum class SortDirection(val strValue: String) {
        ASC("asc"),
        DESC("desc");

        override fun toString(): String {
            return strValue
        }
    }

    /* Builder */
    class Builder(
        val groupId: Long,
        val columnId: Long,
        listener: Listener
    ) : RequestBuilder<GetGroupColumnTopicsRequest>(listener) {
        var sortField: SortField? = null
        var sortDirection: SortDirection? = null
        /**
         * The setter is private to Builder, so callers can read this value but cannot assign it.
         */
        var beginTime: Long? = null
            private set
        var endTime: Long? = null
        /**
         * This value is passed to appendObject as the count parameter even when left at its
         * default of 0.
         */
        var count: Int = 0

        override fun createRequest(): GetGroupColumnTopicsRequest {
            return GetGroupColumnTopicsRequest(this, listener)
        }
    }

    /* Response */
    class Resp : ApiResponse<RespData>()

    /* Listener */
    abstract class Listener : RequestListener<RespData>()

    /* Data */
    data class RespData(
        @SerializedName("topics")
        val topics: ArrayList<Topic2>? = null
    ) : FlagHolder()

    /**
     * title is the only mutable field, so it alone can be changed after parsing; the other fields
     * stay as parsed.
     */
    data class Topic2(
        @SerializedName("topic_id")
        val topicId: Long = 0,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("text")
        val text: String? = null,
        @SerializedName("create_time")
        val createTime: UTCTime? = null,
        @SerializedName("attached_to_column_time")
        val attachedToColumnTime: UTCTime? = null
    )
}
