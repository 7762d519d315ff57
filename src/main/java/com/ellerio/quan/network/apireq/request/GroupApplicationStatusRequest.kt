/*
 * Asks the server for the status of group applications with a GET to
 * groups/{groupId}/applications/status. StatusParams carries the groupId and listener and passes
 * itself to the private constructor, and buildUri reads the groupId from it. readRespData steps
 * past every field of the top-level object, then asks the parser for a StatusResponse and returns
 * its respData. If respData is null, it returns a fresh StatusData instead. StatusData maps the
 * JSON keys through Gson SerializedName annotations.
 */
package com.ellerio.quan.network.apireq.request

import androidx.compose.runtime.internal.StabilityInferred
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
 * The request keeps the StatusParams, but only buildUri reads it, once, at construction.
 */
@StabilityInferred(parameters = 0)
class GroupApplicationStatusRequest private constructor(
    private val params: StatusParams,
    listener: RequestListener<*>
) : ApiRequest<GroupApplicationStatusRequest.StatusData>(HttpMethod.GET, buildUri(params), listener) {

    override fun getReqName(): String {
        return "GetGroupApplicationStatusRequest"
    }

    override fun readRespData(parser: ResponseJsonParser): StatusData {
        parser.beginObject()

        // Every field is passed to skipValue; none is read here.
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }

        parser.endObject()
        // The typed result comes from parseResponse after the object has been walked, and a null
        // respData falls back to createEmptyData.
        val result = parser.parseResponse(StatusResponse::class.java)
        return result.respData ?: createEmptyData()
    }

    /**
     * All three fields are null in the empty result.
     */
    override fun createEmptyData(): StatusData {
        return StatusData()
    }

    // --- 内部类和结构体 ---

    @StabilityInferred(parameters = 0)
    class StatusResponse : ApiResponse<StatusData>()

    /**
     * updateTime is parsed as UTCTime from the "update_time" key.
     */
    @StabilityInferred(parameters = 0)
    data class StatusData(
        @SerializedName("status")
        var status: String? = null,
        @SerializedName("reason")
        var reason: String? = null,
        @SerializedName("update_time")
        var updateTime: UTCTime? = null
    ) : FlagHolder() {

        /**
         * 申请状态字符串。
         */
        public val statusValue: String?
            get() = status

        /**
         * The printed label is "RespData" rather than StatusData.
         */
        override fun toString(): String {
            return "RespData(status=$status, reason=$reason, updateTime=$updateTime)"
        }
    }

    @StabilityInferred(parameters = 0)
    abstract class StatusListener : RequestListener<StatusData>()

    @StabilityInferred(parameters = 0)
    class StatusParams(
        val groupId: Long,
        listener: StatusListener
    ) : RequestBuilder<GroupApplicationStatusRequest>(listener) {

        override fun createRequest(): GroupApplicationStatusRequest {
            return GroupApplicationStatusRequest(this, listener)
        }
    }

    companion object {

        /**
         * For groupId 7, the segments groups, 7, applications, status are appended to
         * ApiConfig.baseUrl.
         */
        private fun buildUri(params: StatusParams): String {
            return UrlBuilder(ApiConfig.baseUrl)
                .appendPath("groups")
                .appendPathLong(params.groupId)
                .appendPath("applications")
                .appendPath("status")
                .toString()
        }
    }
}
