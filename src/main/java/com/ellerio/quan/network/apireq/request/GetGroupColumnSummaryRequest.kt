/*
 * Fetches a column summary for one group with an HTTP GET on the group's columns/summary path. A
 * ColumnSummaryBuilder holds the group id and the listener. createRequest hands the builder to the
 * private constructor, which builds the URL once from the group id. The reply is decoded into
 * RespData, which reports whether the group has columns and carries an optional title.
 */
package com.ellerio.quan.network.apireq.request

import com.google.gson.annotations.SerializedName
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class GetGroupColumnSummaryRequest private constructor(
    private val builder: ColumnSummaryBuilder, listener: RequestListener<*>
) : ApiRequest<GetGroupColumnSummaryRequest.RespData>(
    HttpMethod.GET,
    buildUri(builder),
    listener
) {
    override fun getReqName(): String = "GetGroupColumnSummaryRequest"

    override fun createEmptyData(): RespData {
        // These are the same values as the RespData defaults: no columns and no title. It is used
        // when there is nothing to decode.
        return RespData(false, null)
    }

    override fun readRespData(parser: ResponseJsonParser): RespData {
        // Walk through the fields of the current object before handing over to Gson
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        // When the decoded response carries no data, the caller still gets the has_columns false,
        // title null result instead of null.
        return parser.parseResponse(ColumnSummaryResponse::class.java).respData ?: RespData(false, null)
    }

    companion object {
        private fun buildUri(builder: ColumnSummaryBuilder) =
            UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("groups").appendPathLong(builder.getGroupId()).appendPath("columns")
                    .appendPath("summary")
            }.toString()
    }

    private class ColumnSummaryResponse : ApiResponse<RespData>()

    /**
     * Each property is bound to its JSON key through SerializedName. has_columns keeps the key's
     * snake_case spelling as the Kotlin name too, and title stays null unless a value is decoded
     * into it.
     */
    data class RespData(
        @SerializedName("has_columns")
        var has_columns: Boolean = false,
        @SerializedName("title")
        var title: String? = null,
    ) : FlagHolder() {
    }

    abstract class ColumnSummaryListener : RequestListener<RespData>()

    class ColumnSummaryBuilder(
        private val groupId: Long, listener: ColumnSummaryListener,
    ) : RequestBuilder<GetGroupColumnSummaryRequest>(listener) {

        fun getGroupId() = groupId

        override fun createRequest() = GetGroupColumnSummaryRequest(this, listener)
    }
}
