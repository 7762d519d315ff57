/*
 * Loads the scoring rule templates available to a group, plus the recommended one, through a GET
 * on a fixed dashboard path with the group id added as a keyed value. The private constructor is
 * reached only through ScoreTemplatesBuilder.createRequest. The companion's buildUri reads groupId
 * during superclass construction. readRespData returns ScoreTemplatesData, whose Template entries
 * reuse GroupScoreboardSettingsRequest.ScoreRules for their rule details.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.UTCTime
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * 评分规则模版
 */
class ScoreTemplatesRequest private constructor(
    builder: ScoreTemplatesBuilder,
    listener: RequestListener<*>?
) : ApiRequest<ScoreTemplatesRequest.ScoreTemplatesData>(HttpMethod.GET, buildUri(builder), listener) {

    companion object ScoreTemplatesUriFactory {
        /**
         * groupId goes in through appendLong under the key group_id rather than as a path segment.
         * For example, groupId 42 yields the segments dashboard, scoreboard, templates with
         * group_id 42 attached.
         */
        private fun buildUri(builder: ScoreTemplatesBuilder): String {
            val uriBuilder = UrlBuilder(ApiConfig.baseUrl)
            return uriBuilder.appendPath("dashboard")
                .appendPath("scoreboard")
                .appendPath("templates")
                .appendLong("group_id", builder.groupId)
                .toString()
        }
    }

    /**
     * Skips the opening object's values, closes it and parses with ScoreTemplatesResponse. A null
     * respData is replaced by an empty ScoreTemplatesData, whose templates is an empty list.
     */
    override fun readRespData(parser: ResponseJsonParser): ScoreTemplatesData {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        val response = parser.parseResponse(ScoreTemplatesResponse::class.java)
        return response.respData ?: ScoreTemplatesData()
    }

    override fun getReqName(): String {
        return "ScoreTemplatesRequest"
    }

    override fun createEmptyData() = ScoreTemplatesData()

    class ScoreTemplatesBuilder(

        val groupId: Long,
        listener: ScoreTemplatesListener

    ) : RequestBuilder<ScoreTemplatesRequest>(listener) {
        // Passes itself and the listener held by RequestBuilder to the private constructor. This
        // is the only way to create the request.
        override fun createRequest() = ScoreTemplatesRequest(this, listener)
    }

    class ScoreTemplatesResponse : ApiResponse<ScoreTemplatesData>()

    abstract class ScoreTemplatesListener : RequestListener<ScoreTemplatesData>()
    /**
     * templates defaults to an empty list and cannot be null. recommendedTemplate is nullable but
     * defaults to an empty string, so callers must check for both null and empty.
     */
    data class ScoreTemplatesData(

        @SerializedName("templates")
        val templates: ArrayList<Template> = arrayListOf(),
        @SerializedName("recommended_template")
        val recommendedTemplate: String? = ""

    ) : FlagHolder()

    /**
     * The two enabled flags are nullable Booleans defaulting to null, which keeps an absent value
     * apart from false. excludePrivilegeUser instead defaults to false and cannot be null.
     */
    data class Template(

        @SerializedName("template_type")
        val templateType: String = "",
        @SerializedName("enabled_honor")
        val enabledHonor: Boolean? = null,
        @SerializedName("enabled")
        val enabled: Boolean? = null,
        @SerializedName("rules_update_time")
        val rulesUpdateTime: UTCTime? = null,
        @SerializedName("score_rules")
        val scoreRules: GroupScoreboardSettingsRequest.ScoreRules? = null,
        @SerializedName("exclude_privilege_user")
        val excludePrivilegeUser: Boolean = false

    )
}
