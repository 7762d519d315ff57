/*
 * Loads one group's posting plan, meaning its enabled flag and weekly statistics, through a GET on
 * a path built from the group id. ClockWriteBuilder carries groupId and an enabled flag together
 * with a ClockWriteListener. createRequest hands the builder to the constructor, where the
 * companion's buildUri turns groupId into the URI before ApiRequest is initialised.
 * ClockStatistics, defined here, is also the statistics type of ClockWriteNotifyRequest's items.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class ClockWriteRequest(
    private val builder: ClockWriteBuilder,
    listener: RequestListener<*>
) : ApiRequest<ClockWriteRequest.ClockWriteData>(
    HttpMethod.GET,
    ClockWriteUriFactory.buildUri(builder),
    listener
) {

    /**
     * Skips every value of the opening object up to its end, closes it, then delegates to
     * parseResponse with ClockWriteResponse. When respData is null, the empty ClockWriteData is
     * returned instead, with enabled false, groupId 0 and statistics null.
     */
    override fun readRespData(parser: ResponseJsonParser): ClockWriteData {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        val response = parser.parseResponse(ClockWriteResponse::class.java)
        return response.respData ?: createEmptyData()
    }

    override fun getReqName(): String {
        return "ClockWriteRequest"
    }

    override fun createEmptyData(): ClockWriteData = ClockWriteData()

    companion object ClockWriteUriFactory {

        // Example: groupId 42 gives baseUrl followed by the segments groups, 42, creation_plan.
        private fun buildUri(builder: ClockWriteBuilder): String {
            val uriBuilder = UrlBuilder(ApiConfig.baseUrl)
            return uriBuilder.appendPath("groups")
                .appendPathLong(builder.groupId)
                .appendPath("creation_plan")
                .toString()
        }
    }

    class ClockWriteBuilder(
        var groupId: Long,
        var enabled: Boolean? = false,
        listener: ClockWriteListener
    ) : RequestBuilder<ClockWriteRequest>(listener) {
        override fun createRequest(): ClockWriteRequest {
            return ClockWriteRequest(this, listener)
        }
    }

    abstract class ClockWriteListener : RequestListener<ClockWriteData>() {}

    class ClockWriteResponse : ApiResponse<ClockWriteData>() {}

    /**
     * The setter of enabled is exposed to the JVM as setClockEnabled, so Java callers must use
     * that name rather than setEnabled. groupId carries no SerializedName, unlike the other two
     * fields.
     */
    data class ClockWriteData(

        @SerializedName("statistics")
        var statistics: ClockStatistics? = null,
        @SerializedName("enabled")
        @set:JvmName("setClockEnabled")
        var enabled: Boolean = false,
        var groupId: Long = 0

    ) : FlagHolder()

    /**
     * All three counts default to 0, so ClockStatistics() is a valid empty value; ClockItem uses
     * it as its default.
     */
    data class ClockStatistics(

        @SerializedName("this_week_topics_count")
        val thisWeekTopicsCount: Int = 0,
        @SerializedName("accumulated_weeks")
        val accumulatedWeeks: Int = 0,
        @SerializedName("target_topic_count")
        val targetTopicCount: Int = 0

    )
}
