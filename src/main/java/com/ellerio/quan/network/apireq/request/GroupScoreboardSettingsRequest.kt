/*
 * Fetches one group's scoreboard settings: whether the scoreboard is enabled and what each scoring
 * rule is worth. SettingsRequestBuilder holds only the group id. Its createRequest hands the
 * builder to the private constructor, which builds the GET URL through buildUri and also keeps the
 * builder in a private property. readRespData reads the reply through ResponseJsonParser and
 * unwraps the SettingsResponse envelope. When respData is null it substitutes createEmptyData, so
 * listeners receive a SettingsData either way.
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
 * 获取社群排行榜设置：包括是否开启以及打分规则
 */
class GroupScoreboardSettingsRequest private constructor(private val builder: GroupScoreboardSettingsRequest.SettingsRequestBuilder, listener: RequestListener<*>
) : ApiRequest<GroupScoreboardSettingsRequest.SettingsData>(HttpMethod.GET, buildUri(builder), listener) {

    override fun getReqName(): String {
        return "GetGroupScoreboardSettingsRequest"
    }

    @Throws(IOException::class)
    override fun readRespData(parser: ResponseJsonParser): SettingsData {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        // Parsing the envelope as SettingsResponse gives respData the type SettingsData.
        val resp = parser.parseResponse(SettingsResponse::class.java)
        val respData = resp.respData
        // A null respData yields the all-default SettingsData that createEmptyData builds.
        return respData ?: createEmptyData()
    }

    override fun createEmptyData(): SettingsData {
        return SettingsData()
    }

    /**
     * The builder takes no query options: groupId is its only input and becomes a path segment.
     */
    class SettingsRequestBuilder(val groupId: Long, listener: SettingsListener)
        : RequestBuilder<GroupScoreboardSettingsRequest>(listener) {
        override fun createRequest(): GroupScoreboardSettingsRequest {
            return GroupScoreboardSettingsRequest(this, listener)
        }
    }

    class SettingsResponse : ApiResponse<SettingsData>()

    abstract class SettingsListener : RequestListener<SettingsData>()


    /**
     * enabledHonor, enabled, rulesUpdateTime and scoreRules stay null when the reply lacks them,
     * so callers must null-check those four. excludePrivilegeUser is non-null and defaults to
     * false.
     */
    data class SettingsData(
            @SerializedName("enabled_honor")
            val enabledHonor /*nullable*/: Boolean? = null,

            @SerializedName("enabled")
            val enabled /*nullable*/: Boolean? = null,

            @SerializedName("rules_update_time")
            val rulesUpdateTime /*nullable*/: UTCTime? = null,

            @SerializedName("score_rules")
            val scoreRules /*nullable*/: ScoreRules? = null,

            @SerializedName("exclude_privilege_user")
            val excludePrivilegeUser: Boolean = false
    ) : FlagHolder()

    /**
     * Each of the eleven rules is a Float that defaults to 0, so a rule missing from the reply
     * reads as worth zero rather than null. A bare ScoreRules() therefore has every rule at 0.
     */
    data class ScoreRules(
            @SerializedName("new_member_invited")
            val newMemberInvited: Float = 0f,

            @SerializedName("topic_digested")
            val topicDigested: Float = 0f,

            @SerializedName("answer_published")
            val answerPublished: Float = 0f,

            @SerializedName("question_answered")
            val questionAnswered: Float = 0f,

            @SerializedName("topic_or_comment_rewarded")
            val topicOrCommentRewarded: Float = 0f,

            @SerializedName("topic_published")
            val topicPublished: Float = 0f,

            @SerializedName("topic_or_comment_liked")
            val topicOrCommentLiked: Float = 0f,

            @SerializedName("topic_or_comment_replied")
            val topicOrCommentReplied: Float = 0f,

            @SerializedName("comment_published")
            val commentPublished: Float = 0f,

            @SerializedName("topic_or_comment_like_published")
            val topicOrCommentLikePublished: Float = 0f,

            @SerializedName("profile_submitted")
            val profileSubmitted: Float = 0f
    )


    companion object {
        // For group 42, the path is dashboard/groups/42/scoreboard/settings under
        // ApiConfig.baseUrl. Unlike the ranking-list URL, it appends no query values.
        private fun buildUri(builder: SettingsRequestBuilder): String {
            val uriBuilder = UrlBuilder(ApiConfig.baseUrl)
            uriBuilder.appendPath("dashboard").appendPath("groups")
                    .appendPathLong(builder.groupId)
                    .appendPath("scoreboard").appendPath("settings")
            return uriBuilder.toString()
        }
    }

}
