/*
 * Loads one page of a check-in's ranking list, ranked by a RewardMode, together with the caller's
 * own entry. CheckinRankingListBuilder fixes the group, check-in and mode, and lets index and
 * count be changed before createRequest. The companion's buildPath turns these into the URL during
 * the superclass call. readRespData sends the ranking_list array to parseItems and the
 * user_specific object to parseItem, which build CheckinRankingItem values and drop any entry that
 * has no member.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import app.checkin3.RewardMode
import app.cookie.HttpMethod
import com.ellerio.quan.data.Member
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener

/**
 * GET one page of a check-in's ranking list: `count` items from offset `index`, ranked by the
 * given reward mode, plus the caller's own ranking under user_specific.
 */
class GetCheckinRankingListRequest private constructor(builder: CheckinRankingListBuilder,
                                                       listener: RequestListener<*>)
    : ApiRequest<GetCheckinRankingListRequest.CheckinRankingListResponse>(
        HttpMethod.GET,
        buildPath(builder),
        listener) {

    companion object {

        // /groups/{group_id}/checkins/{checkin_id}/ranking_list?type=&index=&count=
        private fun buildPath(builder: CheckinRankingListBuilder): String {
            val urlBuilder = UrlBuilder(ApiConfig.baseUrl)
            urlBuilder.appendPath("groups").appendPathLong(builder.groupId)
                    .appendPath("checkins").appendPathLong(builder.checkinId)
                    .appendPath("ranking_list")
                    .appendObject("type", builder.type)
                    .appendLong("index", builder.index.toLong())
                    .appendLong("count", builder.count.toLong())
            return urlBuilder.toString()
        }
    }

    /**
     * Returns null for an entry without a member, so such entries never reach the list.
     */
    private fun parseItem(parser: ResponseJsonParser): CheckinRankingItem? {
        parser.beginObject()
        var member: Member? = null
        // Fields missing from the entry keep these defaults; an entry holding only a member
        // becomes ranking 0 with 0 days.
        var ranking = 0
        var checkinedDays = 0L
        while (!parser.isObjectEnd) {
            when (parser.currentFieldName()) {
                "member" -> {
                    parser.readObjectStart()
                    member = parser.parseMember()
                }
                "ranking" -> {
                    // readScalar positions the parser on the value before readInt and readLong
                    // read it.
                    parser.readScalar()
                    ranking = parser.readInt()
                }
                "checkined_days" -> {
                    parser.readScalar()
                    checkinedDays = parser.readLong()
                }
                else -> parser.skipValue()
            }
        }
        parser.endObject()
        return member?.let { CheckinRankingItem(ranking, it, checkinedDays) }
    }

    private fun parseItems(parser: ResponseJsonParser): List<CheckinRankingItem> {
        val items = ArrayList<CheckinRankingItem>()
        parser.beginArray()
        while (!parser.isArrayEnd) {
            // Null items are dropped, so three entries where one lacks a member give a list of
            // two.
            parseItem(parser)?.let { items.add(it) }
        }
        parser.endArray()
        return items
    }

    override fun readRespData(parser: ResponseJsonParser): CheckinRankingListResponse {
        parser.beginObject()
        val result = CheckinRankingListResponse()
        while (!parser.isObjectEnd) {
            when (parser.currentFieldName()) {
                "ranking_list" -> {
                    parser.readArrayStart()
                    // Replaces the null default; if the reply has no ranking_list field,
                    // rankingList stays null rather than empty.
                    result.rankingList = parseItems(parser)
                }
                "user_specific" -> {
                    // parseItem opens the object itself, so this only moves the parser onto it
                    // first. The result is null when the field is absent or has no member.
                    parser.readObjectStart()
                    result.userSpecific = parseItem(parser)
                }
                else -> parser.skipValue()
            }
        }
        parser.endObject()
        return result
    }

    override fun getReqName(): String {
        return "GetCheckinRankingListRequest"
    }

    override fun createEmptyData(): CheckinRankingListResponse {
        return CheckinRankingListResponse()
    }

    class CheckinRankingListBuilder(val groupId: Long,
                                    val checkinId: Long,
                                    val type: RewardMode,
                                    listener: CheckinRankingListBuilderBase)
        : RequestBuilder<GetCheckinRankingListRequest>(listener) {

        /**
         * Index is the offset of the first item in the ranking; together with count it selects the
         * page.
         */
        var index: Int = 0
        var count: Int = 20

        override fun createRequest(): GetCheckinRankingListRequest {
            return GetCheckinRankingListRequest(this, listener)
        }
    }

    data class CheckinRankingItem(val ranking: Int,
                                  val member: Member,
                                  val checkinedDays: Long)

    abstract class CheckinRankingListBuilderBase : RequestListener<CheckinRankingListResponse>()

    /**
     * Both properties are nullable, because readRespData sets them only when the reply holds the
     * fields.
     */
    class CheckinRankingListResponse(var rankingList: List<CheckinRankingItem>? = null,
                                     var userSpecific: CheckinRankingItem? = null) : FlagHolder()
}
