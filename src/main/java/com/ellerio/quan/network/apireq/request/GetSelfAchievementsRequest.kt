/*
 * Builds a GET request for one achievement of the current user at
 * users/self/achievements/{achievementId} and turns the reply into RespData.
 * SelfAchievementsBuilder carries the id and the listener, and createRequest hands the builder to
 * the private constructor, which fixes the URL at once. readRespData steps over every field of the
 * top-level object. It then asks the parser to map the response onto Resp, and uses an empty
 * RespData when that gives no respData.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.Achievement
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class GetSelfAchievementsRequest private constructor(builder: SelfAchievementsBuilder,
                                                     listener: RequestListener<*>)
    : ApiRequest<GetSelfAchievementsRequest.RespData>(
        HttpMethod.GET,
        buildPath(builder),
        listener) {

    companion object {

        private fun buildPath(builder: SelfAchievementsBuilder): String {
            val urlBuilder = UrlBuilder(ApiConfig.baseUrl)
            urlBuilder.appendPath("users").appendPath("self").appendPath("achievements")
                    .appendPathLong(builder.achievementId)
            return urlBuilder.toString()
        }
    }

    /**
     * None of the skipped fields is kept, so the value returned comes from parseResponse alone.
     */
    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()

        while (!parser.isObjectEnd) {
            parser.skipValue()
        }

        parser.endObject()

        // With the elvis fallback, a reply without respData yields a RespData whose achievement is
        // null.
        return parser.parseResponse(Resp::class.java).respData ?: createEmptyData()
    }

    override fun getReqName(): String {
        return "GetSelfAchievementsRequest"
    }

    override fun createEmptyData(): RespData {
        return RespData()
    }


    class SelfAchievementsBuilder(val achievementId: Long,
                                  listener: SelfAchievementsListener)
        : RequestBuilder<GetSelfAchievementsRequest>(listener) {

        override fun createRequest(): GetSelfAchievementsRequest {
            return GetSelfAchievementsRequest(this, listener)
        }
    }


    abstract class SelfAchievementsListener : RequestListener<RespData>()


    class Resp : ApiResponse<RespData>()


    /**
     * SerializedName ties the "achievement" JSON key to this field for Gson mapping.
     */
    data class RespData(@SerializedName("achievement") var achievement: Achievement? = null) : FlagHolder()
}
