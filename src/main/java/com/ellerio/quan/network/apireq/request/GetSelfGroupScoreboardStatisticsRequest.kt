/*
 * Requests the caller's own scoreboard statistics in one group with a GET to
 * dashboard/groups/{groupId}/scoreboard/statistics/self. Builder carries the group id and is the
 * only way to create the request, because the constructor is private. readRespData skips every
 * field of the current JSON object, closes it, then reads the response as Resp. The Statistics
 * inside RespData hold score increases as Float and ranks as Int.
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

/**
 * 获取自己在群内个人计分板信息
 */
class GetSelfGroupScoreboardStatisticsRequest
private constructor(
    private val builder: Builder, listener: RequestListener<*>,
) : ApiRequest<GetSelfGroupScoreboardStatisticsRequest.RespData>(
    HttpMethod.GET,
    buildUrl(builder),
    listener
) {

    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()

        while (!parser.isObjectEnd()) {//先跳过对象内的所有字段
            parser.skipValue()
        }

        parser.endObject()

        val resp = parser.parseResponse(Resp::class.java)
        // Falls back to createEmptyData, so a missing respData yields a RespData whose statistics
        // are null.
        return resp.respData ?: createEmptyData()
    }

    override fun createEmptyData(): RespData = RespData()
    override fun getReqName(): String = "GetSelfGroupScoreboardStatisticsRequest"

    abstract class Listener : RequestListener<RespData>()

    data class RespData(
        @SerializedName("statistics") var statistics: Statistics? = null
    ) : FlagHolder()

    // Each field defaults to zero when the class is built without arguments, so Statistics() has
    // both ranks at 0 and both increases at 0f.
    data class Statistics(
        @SerializedName("yesterday_increase_score") var yesterdayIncreaseScore: Float = 0f,
        @SerializedName("this_month_increase_score") var thisMonthIncreaseScore: Float = 0f,
        @SerializedName("this_week_rank") var thisWeekRank: Int = 0,
        @SerializedName("this_month_rank") var thisMonthRank: Int = 0
    )

    class Builder(groupId: Long, listener: Listener) : RequestBuilder<GetSelfGroupScoreboardStatisticsRequest>(listener) {
        val groupId = groupId

        override fun createRequest(): GetSelfGroupScoreboardStatisticsRequest = GetSelfGroupScoreboardStatisticsRequest(this, listener)
    }


    companion object UrlFactory {
        private fun buildUrl(builder: Builder): String {
            UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("dashboard")
                appendPath("groups")
                // groupId 7 gives dashboard/groups/7/scoreboard/statistics/self after the base
                // URL.
                appendPathLong(builder.groupId)
                appendPath("scoreboard")
                appendPath("statistics")
                appendPath("self")
                return toString()
            }
        }
    }

    class Resp : ApiResponse<RespData>()
}
