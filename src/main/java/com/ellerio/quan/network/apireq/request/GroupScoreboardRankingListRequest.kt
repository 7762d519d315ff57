/*
 * Requests the ranking list of one group's scoreboard and turns the JSON reply into ranking data.
 * A RankingListRequestBuilder carries the group id plus an optional period and count. Its
 * createRequest passes the builder to the private constructor, which calls buildUri to form the
 * GET URL before the request exists. readRespData then reads the reply through ResponseJsonParser
 * and unwraps the RankingListResponse envelope into RankingListData. That data holds the period
 * window, the ranked entries and one separate entry, each mapped by Gson field names.
 */
package com.ellerio.quan.network.apireq.request

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.UTCTime
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import app.cookie.HttpMethod
import java.io.IOException

/**
 * 获取社群排行榜的排名列表
 */
class GroupScoreboardRankingListRequest private constructor(
        reqBuilder: GroupScoreboardRankingListRequest.RankingListRequestBuilder,
        listener: RequestListener<*>
) : ApiRequest<GroupScoreboardRankingListRequest.RankingListData>(HttpMethod.GET, buildUri(reqBuilder), listener) {

    /**
     * Fixed label for this request; it differs from the label used by the settings request.
     */
    override fun getReqName(): String {
        return "GetGroupScoreboardRankingListRequest"
    }

    @Throws(IOException::class)
    override fun readRespData(parser: ResponseJsonParser): RankingListData {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        // Parsing the envelope as RankingListResponse gives respData the type RankingListData.
        val resp = parser.parseResponse(RankingListResponse::class.java)
        val respData = resp.respData
        // A missing respData yields an empty RankingListData, so callers never receive null here.
        if (respData != null) {
            return respData
        }
        return RankingListData()
    }

    /**
     * Builds the same all-null RankingListData that readRespData returns when respData is missing.
     */
    override fun createEmptyData(): RankingListData {
        return RankingListData()
    }

    /**
     * groupId is fixed at construction and becomes a path segment. period and count stay null
     * unless set, and they must be set before createRequest, because the constructor builds the
     * URL only once.
     */
    class RankingListRequestBuilder(val groupId: Long, listener: RankingListListener) : RequestBuilder<GroupScoreboardRankingListRequest>(listener) {
        var period /*nullable*/: RankingPeriod? = null
        var count /*nullable*/: Int? = null

        override fun createRequest(): GroupScoreboardRankingListRequest {
            return GroupScoreboardRankingListRequest(this, listener)
        }
    }

    class RankingListResponse : ApiResponse<RankingListData>()

    abstract class RankingListListener : RequestListener<RankingListData>()

    /**
     * toString returns the wire string, so THIS_WEEK prints as this_week rather than its constant
     * name.
     */
    enum class RankingPeriod(val strValue: String) {
        THIS_WEEK("this_week"),
        LAST_WEEK("last_week"),
        THIS_MONTH("this_month"),
        LAST_MONTH("last_month");

        override fun toString(): String {
            return strValue
        }
    }


    /**
     * Every field has a default, so RankingListData() with all fields null serves as the empty
     * result. userSpecific is a single entry held apart from rankingList.
     */
    data class RankingListData(
            @SerializedName("period")
            val period /*nullable*/: Period? = null,
            @SerializedName("ranking_list")
            var rankingList /*nullable*/: MutableList<RankingEntry>? = null,
            @SerializedName("user_specific")
            var userSpecific /*nullable*/: RankingEntry? = null
    ) : FlagHolder()

    data class Period(
            @SerializedName("begin_time")
            val begin_time /*nullable*/: UTCTime? = null,
            @SerializedName("end_time")
            val end_time /*nullable*/: UTCTime? = null
    )

    /**
     * When the reply omits them, rank falls back to -1 and score to 0, so an entry with no rank
     * reads -1 rather than 0.
     */
    data class RankingEntry(
            @SerializedName("rank")
            var rank: Int = -1,
            @SerializedName("member")
            val member /*nullable*/: Member? = null,
            @SerializedName("score")
            var score: Float = 0f,
            @SerializedName("archived_time")
            val archivedTime /*nullable*/: UTCTime? = null
    )

    data class Member(
            @SerializedName("user_id")
            val userId: Long = 0,
            @SerializedName("name")
            val name /*nullable*/: String? = null,
            @SerializedName("alias")
            val alias /*nullable*/: String? = null,
            @SerializedName("avatar_url")
            val avatarUrl /*nullable*/: String? = null
    )

    companion object {
        /**
         * For group 42, the path segments give dashboard/groups/42/scoreboard/ranking_list under
         * ApiConfig.baseUrl. appendObject then adds type from the period and the count, whether or
         * not they are null.
         */
        private fun buildUri(builder: RankingListRequestBuilder): String {
            val uriBuilder = UrlBuilder(ApiConfig.baseUrl)
            uriBuilder.appendPath("dashboard").appendPath("groups")
                    .appendPathLong(builder.groupId)
                    .appendPath("scoreboard").appendPath("ranking_list")
                    .appendObject("type", builder.period) // nullable
                    .appendObject("count", builder.count) // nullable
            return uriBuilder.toString()
        }
    }

}
