/*
 * Builds and parses a GET request that lists in-app notifications. NotificationsBuilder holds an
 * optional begin time, an optional end time and a count. createRequest hands the builder to the
 * private constructor, which fixes the URL through create during construction. readRespData turns
 * the reply into a NotificationsResponse whose list may be null, and returns an empty response if
 * no respData is parsed.
 */
package com.ellerio.quan.network.apireq.request

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.InAppNotification
import com.ellerio.quan.data2.UTCTime
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import app.cookie.HttpMethod
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener

class InAppNotificationsRequest private constructor(private val builder: NotificationsBuilder, listener: RequestListener<*>) : ApiRequest<InAppNotificationsRequest.NotificationsResponse>(HttpMethod.GET, create(builder), listener) {

    abstract class NotificationsListener : RequestListener<NotificationsResponse>()

    override fun getReqName() = "GetInAppNotificationsRequest"

    class NotificationsBuilder(listener: NotificationsListener) : RequestBuilder<InAppNotificationsRequest>(listener) {
        var beginTime: Long? = null
        var endTime: Long? = null
        /**
         * appendLong is called with this value even when it is still the default 0.
         */
        var count: Long = 0

        override fun createRequest(): InAppNotificationsRequest = InAppNotificationsRequest(this, listener)
    }

    /**
     * Skips the outer object's values, then calls parseResponse with NotificationsResponseParser.
     * When respData is null it falls back to createEmptyData().
     */
    override fun readRespData(parser: ResponseJsonParser): NotificationsResponse {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue() // 我们只要respData里面的, 其他的可以skip.
        }
        parser.endObject()
        return parser.parseResponse(NotificationsResponseParser::class.java).respData ?: createEmptyData()
    }

    /**
     * inAppNotifications stays null rather than empty when it is absent. As a result, equals
     * treats a null list and an empty list as different, and hashCode gives 0 for null but 1 for
     * an empty ArrayList.
     */
    class NotificationsResponse(
            @SerializedName("in_app_notifications") var inAppNotifications: ArrayList<InAppNotification>? = null) : FlagHolder() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotificationsResponse) return false

            if (inAppNotifications != other.inAppNotifications) return false

            return true
        }

        override fun hashCode(): Int {
            return inAppNotifications?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "RespData(in_app_notifications=$inAppNotifications)"
        }
    }

    class NotificationsResponseParser : ApiResponse<NotificationsResponse>()

    companion object {
        /**
         * Called during construction. The path segment is in_app_notifications, followed by
         * begin_time and end_time converted through UTCTime.toStrUTCTime, and then count.
         */
        private fun create(builder: NotificationsBuilder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("in_app_notifications")
            uri.appendString("begin_time", UTCTime.toStrUTCTime(builder.beginTime))
            uri.appendString("end_time", UTCTime.toStrUTCTime(builder.endTime))
            uri.appendLong("count", builder.count)
            return uri.toString()
        }
    }

    override fun createEmptyData(): NotificationsResponse = NotificationsResponse()

}
