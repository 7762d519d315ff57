/*
 * Fetches the statistics of one check-in in a group with a GET to
 * groups/{groupId}/checkins/{checkinId}/statistics. The URL is fixed when the request is built,
 * and callers build it through CheckinStatsParams because the constructor is private. Parsing runs
 * top-down: readRespData hands the "statistics" object to parseStatistics. That method reads the
 * three counts and passes "ranking_list" to parseAvatarList, which calls parseAvatar once per
 * array element. Each parse method opens its own object or array and closes it before returning,
 * so the caller's loop resumes at the next field.
 */
package com.ellerio.quan.network.apireq.request

import androidx.compose.runtime.internal.StabilityInferred
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod
import com.ellerio.quan.network.retrofit.service.CheckinStatistics
import com.ellerio.quan.network.retrofit.service.RankAvatar
import java.io.IOException

/**
 * GET request whose response type is CheckinStatsResponse; the listener is passed straight to
 * ApiRequest.
 */
@StabilityInferred(parameters = 0)
class GetGroupCheckinsStatisticsRequest private constructor(
    groupId: Long,
    checkinId: Long,
    listener: RequestListener<*>
) : ApiRequest<GetGroupCheckinsStatisticsRequest.CheckinStatsResponse>(
    HttpMethod.GET,
    buildUri(groupId, checkinId),
    listener
) {

    /**
     * Constant name for this request type, independent of its ids.
     */
    override fun getReqName(): String {
        return "GetGroupCheckinsStatisticsRequest"
    }

    // 解析排名头像信息
    @Throws(IOException::class)
    private fun parseAvatar(parser: ResponseJsonParser): RankAvatar {
        // A field missing from the JSON keeps the default that RankAvatar() gives it.
        var avatar = RankAvatar()
        parser.beginObject()

        // Each branch consumes the current field's value, either read or skipped, so the loop
        // moves forward until the object end.
        while (!parser.isObjectEnd()) {
            when (parser.currentFieldName()) {
                "avatar_url" -> {
                    parser.readScalar()
                    avatar.avatarUrl = parser.readString()
                }

                else -> parser.skipValue()
            }
        }

        parser.endObject()
        return avatar
    }

    // 解析头像列表
    @Throws(IOException::class)
    private fun parseAvatarList(parser: ResponseJsonParser): List<RankAvatar> {
        // An empty JSON array gives an empty list, not null.
        val newList = ArrayList<RankAvatar>()
        parser.beginArray()

        while (!parser.isArrayEnd()) {
            newList.add(parseAvatar(parser))
        }

        parser.endArray()
        return newList
    }

    // 解析统计信息对象
    @Throws(IOException::class)
    private fun parseStatistics(parser: ResponseJsonParser): CheckinStatistics {
        parser.beginObject()
        // Counts absent from the JSON keep the defaults of CheckinStatistics().
        val result = CheckinStatistics()

        while (!parser.isObjectEnd()) {
            when (parser.currentFieldName()) {
                "ranking_list" -> {
                    parser.readArrayStart()
                    // addAll appends the parsed avatars to the rankingAvatars list that result
                    // already holds; parseAvatarList then opens the array itself with beginArray.
                    result.rankingAvatars.addAll(parseAvatarList(parser))
                }

                "joined_count" -> {
                    parser.readScalar()
                    result.joinedCount = parser.readInt()
                }

                "checkined_count" -> {
                    parser.readScalar()
                    // The JSON key "checkined_count" fills the field named checkinsCount.
                    result.checkinsCount = parser.readInt()
                }

                "completed_count" -> {
                    parser.readScalar()
                    result.completedCount = parser.readInt()
                }

                else -> parser.skipValue()
            }
        }

        parser.endObject()
        return result
    }

    @Throws(IOException::class)
    override fun readRespData(parser: ResponseJsonParser): CheckinStatsResponse {
        parser.beginObject()
        val result = CheckinStatsResponse()

        while (!parser.isObjectEnd()) {
            when (parser.currentFieldName()) {
                "statistics" -> {
                    parser.readObjectStart()
                    // If "statistics" never appears, result.statistics stays null.
                    result.statistics = parseStatistics(parser)
                }

                else -> parser.skipValue()
            }
        }

        parser.endObject()
        return result
    }

    /**
     * Empty data has statistics set to null.
     */
    override fun createEmptyData(): CheckinStatsResponse {
        return CheckinStatsResponse()
    }

    // --- 内部类和结构体 ---

    @StabilityInferred(parameters = 0)
    data class CheckinStatsResponse(
        var statistics: CheckinStatistics? = null
    ) : FlagHolder() {

        /**
         * The printed label is "RespData", not the class name.
         */
        override fun toString(): String {
            return "RespData(statistics=$statistics)"
        }
    }

    @StabilityInferred(parameters = 0)
    abstract class CheckinStatsListener : RequestListener<CheckinStatsResponse>()

    @StabilityInferred(parameters = 0)
    class CheckinStatsParams(
        val groupId: Long,
        val checkinId: Long,
        listener: CheckinStatsListener
    ) : RequestBuilder<GetGroupCheckinsStatisticsRequest>(listener) {

        override fun createRequest(): GetGroupCheckinsStatisticsRequest {
            return GetGroupCheckinsStatisticsRequest(groupId, checkinId, listener)
        }
    }

    companion object {

        /**
         * For groupId 12 and checkinId 34, the segments groups, 12, checkins, 34, statistics are
         * appended to ApiConfig.baseUrl.
         */
        private fun buildUri(groupId: Long, checkinId: Long): String {
            return UrlBuilder(ApiConfig.baseUrl)
                .appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("checkins")
                .appendPathLong(checkinId)
                .appendPath("statistics")
                .toString()
        }
    }
}
