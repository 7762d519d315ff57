/*
 * Posts a group's scoreboard scoring settings to the dashboard API. The Builder takes the group
 * id, a listener and optional ScoreRules. createRequest passes the Builder for the URL and the
 * rules separately for the body. writeBody nests eleven named float scores inside
 * req_data.score_rules, taking them from the given rules or, when none were set, from a fixed
 * default table. The reply has no fields that are read here and resolves to an empty
 * TemplateResponse.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import app.cookie.HttpMethod
import com.ellerio.quan.network.apireq.request.GroupScoreboardSettingsRequest.ScoreRules
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener

class TemplateRequest(
    private val builder: Builder,
    private val scoreRules: ScoreRules?,
    listener: RequestListener<*>
) : ApiRequest<TemplateRequest.TemplateResponse>(HttpMethod.POST, buildUrl(builder), listener) {
    companion object {
        /**
         * Only groupId is read from the Builder; group 8 gives
         * dashboard/groups/8/scoreboard/settings after ApiConfig.baseUrl.
         */
        private fun buildUrl(builder: Builder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("dashboard")
                .appendPath("groups")
                .appendPathLong(builder.groupId)
                .appendPath("scoreboard")
                .appendPath("settings")
            return uri.toString()
        }
    }

    override fun getReqName(): String {
        return "SettingScoreRequest"
    }

    /**
     * Every call uses the safe-call operator, so a null writer leaves the body unwritten. The two
     * beginObject calls open req_data and then score_rules, and they must be matched by the two
     * endObject calls at the end, which close them in reverse order.
     */
    override fun writeBody(gene: JsonBodyWriter?) {
        gene?.beginObject("req_data")
        gene?.beginObject("score_rules")

        // Without explicit rules, the default score table is sent
        if (scoreRules == null) {
            // The defaults fall from 10 for inviting a new member down to 0.1 for giving a like,
            // and 0 for submitting a profile, so profile submissions earn nothing.
            gene?.putFloat("new_member_invited", 10f)
            gene?.putFloat("topic_digested", 5f)
            gene?.putFloat("answer_published", 3f)
            gene?.putFloat("question_answered", 3f)
            gene?.putFloat("topic_or_comment_rewarded", 2f)
            gene?.putFloat("topic_published", 1f)
            gene?.putFloat("topic_or_comment_liked", 0.5f)
            gene?.putFloat("topic_or_comment_replied", 0.5f)
            gene?.putFloat("comment_published", 0.2f)
            gene?.putFloat("topic_or_comment_like_published", 0.1f)
            gene?.putFloat("profile_submitted", 0f)
        } else {
            // The keys are written in the same order as the default table, each filled from the
            // matching ScoreRules property; scoreRules is a private val, so the null check above
            // smart-casts it here.
            gene?.putFloat("new_member_invited", scoreRules.newMemberInvited)
            gene?.putFloat("topic_digested", scoreRules.topicDigested)
            gene?.putFloat("answer_published", scoreRules.answerPublished)
            gene?.putFloat("question_answered", scoreRules.questionAnswered)
            gene?.putFloat("topic_or_comment_rewarded", scoreRules.topicOrCommentRewarded)
            gene?.putFloat("topic_published", scoreRules.topicPublished)
            gene?.putFloat("topic_or_comment_liked", scoreRules.topicOrCommentLiked)
            gene?.putFloat("topic_or_comment_replied", scoreRules.topicOrCommentReplied)
            gene?.putFloat("comment_published", scoreRules.commentPublished)
            gene?.putFloat("topic_or_comment_like_published", scoreRules.topicOrCommentLikePublished)
            gene?.putFloat("profile_submitted", scoreRules.profileSubmitted)
        }

        gene?.endObject()
        gene?.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): TemplateResponse {
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        // A reply without respData falls back to createEmptyData, giving an empty TemplateResponse
        // instead of null.
        return parser.parseResponse(Resp::class.java).respData ?: createEmptyData()
    }

    override fun createEmptyData(): TemplateResponse {
        return TemplateResponse()
    }

    /* Data */
    class TemplateResponse : FlagHolder()

    /* Builder */
    class Builder(
        val groupId: Long,
        listener: Listener,
        private var scoreRules: ScoreRules? = null,
    ) : RequestBuilder<TemplateRequest>(listener) {

        /**
         * The rules are passed beside the Builder because the Builder's scoreRules property is
         * private; leaving it null selects the default table in writeBody.
         */
        override fun createRequest(): TemplateRequest {
            return TemplateRequest(this, scoreRules, listener)
        }
    }

    /* Response */
    class Resp : ApiResponse<TemplateResponse>()

    /* Listener */
    abstract class Listener : RequestListener<TemplateResponse>()
}
