/*
 * Fetches the current user's groups, each with its weekly posting statistics, through a GET whose
 * path has no variable parts. ClockWriteNotifyBuilder wraps a ClockWriteNotifyListener. Its
 * createRequest passes itself and that listener to the constructor, where the companion builds the
 * URI before ApiRequest is set up. readRespData turns the reply into ClockWriteNotifyData, a list
 * of ClockItem entries whose statistics type comes from ClockWriteRequest.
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

class ClockWriteNotifyRequest(
    private val builder: ClockWriteNotifyBuilder,
    listener: RequestListener<*>
) : ApiRequest<ClockWriteNotifyRequest.ClockWriteNotifyData>(
    HttpMethod.GET,
    buildUri(builder),
    listener
) {

    /**
     * Skips each value of the opening object until its end and closes it, then lets parseResponse
     * map the reply onto ClockWriteNotifyResponse. A null respData becomes an empty
     * ClockWriteNotifyData whose groups is null, so this method never returns null.
     */
    override fun readRespData(parser: ResponseJsonParser): ClockWriteNotifyData {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        val response = parser.parseResponse(ClockWriteNotifyResponse::class.java)
        return response.respData ?: createEmptyData()
    }

    override fun getReqName(): String {
        return "ClockWriteNotifyRequest"
    }

    override fun createEmptyData(): ClockWriteNotifyData = ClockWriteNotifyData()

    class ClockWriteNotifyBuilder(listener: ClockWriteNotifyListener) : RequestBuilder<ClockWriteNotifyRequest>(listener) {
        override fun createRequest(): ClockWriteNotifyRequest {
            return ClockWriteNotifyRequest(this, listener)
        }
    }

    class ClockWriteNotifyResponse : ApiResponse<ClockWriteNotifyData>() {}

    abstract class ClockWriteNotifyListener : RequestListener<ClockWriteNotifyData>() {}

    companion object ClockWriteNotifyUriFactory {
        /**
         * Appends the fixed segments users, self, creation_plans and groups to baseUrl, so every
         * request of this type targets the same endpoint.
         */
        private fun buildUri(builder: ClockWriteNotifyBuilder): String {
            val uriBuilder = UrlBuilder(ApiConfig.baseUrl)
            return uriBuilder.appendPath("users")
                .appendPath("self")
                .appendPath("creation_plans")
                .appendPath("groups")
                .toString()
        }
    }

    data class ClockWriteNotifyData(

        @SerializedName("groups")
        val groups: List<ClockItem>? = null

    ) : FlagHolder()

    /**
     * Every constructor parameter has a default, so an item can be built with no arguments: 0,
     * empty strings and zeroed statistics stand in for missing values.
     */
    data class ClockItem(

        @SerializedName("group_id")
        var groupId: Long = 0,
        @SerializedName("name")
        var name: String = "",
        @SerializedName("background_url")
        var backgroundUrl: String = "",
        @SerializedName("statistics")
        var statistics: ClockWriteRequest.ClockStatistics = ClockWriteRequest.ClockStatistics()

    )
}
