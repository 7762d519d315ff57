/*
 * Changes a group's creation-plan setting with a PUT to groups/{groupId}/creation_plan. The body
 * is a "req_data" object with "enabled", plus "target_topic_count" when targetCount is positive.
 * groupId is read when the request is constructed, while enabled and targetCount are read when the
 * body is written, because the request keeps the params reference. The response is handled like a
 * status query: fields are skipped, and parseResponse supplies the data, with empty data as the
 * fallback.
 */
package com.ellerio.quan.network.apireq.request

import androidx.compose.runtime.internal.StabilityInferred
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

/**
 * Unlike the other requests here, the constructor is public, so the request can be made without
 * going through createRequest.
 */
@StabilityInferred(parameters = 0)
class SettingClockWriteRequest constructor(
    private val params: SettingClockParams,
    listener: RequestListener<*>
) : ApiRequest<SettingClockWriteRequest.SettingClockData>(HttpMethod.PUT, buildUri(params), listener) {

    override fun getReqName(): String {
        return "SettingClockWriteRequest"
    }

    override fun writeBody(generator: JsonBodyWriter) {
        generator.beginObject("req_data")
        generator.putBoolean("enabled", params.enabled)
        // With targetCount 5, the body gets "target_topic_count": 5. With 0 or a negative count,
        // the key is left out and only "enabled" is sent.
        if (params.targetCount > 0) {
            generator.putInt("target_topic_count", params.targetCount)
        }
        generator.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): SettingClockData {
        parser.beginObject()

        // Every top-level field is skipped before parseResponse builds the typed result.
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }

        parser.endObject()
        val result = parser.parseResponse(SettingClockResponse::class.java)
        // A null respData gives a fresh SettingClockData.
        return result.respData ?: createEmptyData()
    }

    override fun createEmptyData(): SettingClockData {
        return SettingClockData()
    }

    // --- 内部类和结构体 ---

    @StabilityInferred(parameters = 0)
    class SettingClockResponse : ApiResponse<SettingClockData>()

    @StabilityInferred(parameters = 0)
    abstract class SettingClockListener : RequestListener<SettingClockData>()

    /**
     * Declares no fields of its own, so a result carries only what FlagHolder holds.
     */
    @StabilityInferred(parameters = 0)
    class SettingClockData : FlagHolder()

    /**
     * All three values are var. A change to groupId after construction does not alter the URL, but
     * changes to enabled or targetCount reach writeBody.
     */
    @StabilityInferred(parameters = 0)
    class SettingClockParams(
        var groupId: Long,
        var enabled: Boolean,
        var targetCount: Int,
        listener: SettingClockListener
    ) : RequestBuilder<SettingClockWriteRequest>(listener) {

        override fun createRequest(): SettingClockWriteRequest {
            return SettingClockWriteRequest(this, listener)
        }
    }

    companion object {

        /**
         * For groupId 42, the segments groups, 42, creation_plan are appended to
         * ApiConfig.baseUrl.
         */
        private fun buildUri(params: SettingClockParams): String {
            return UrlBuilder(ApiConfig.baseUrl)
                .appendPath("groups")
                .appendPathLong(params.groupId)
                .appendPath("creation_plan")
                .toString()
        }
    }
}
