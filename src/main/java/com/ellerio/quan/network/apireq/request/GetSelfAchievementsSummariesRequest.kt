/*
 * Builds a GET request to the users/self/achievements/summaries endpoint and reads its reply.
 * SummariesRequestBuilder collects begin time, end time and count, and its execute or build
 * creates the request, whose URL is fixed from those values at construction. The reply is parsed
 * into SummariesResp, whose resp_data becomes SummariesData holding Summary entries, each with an
 * optional Issuer.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import com.google.gson.TypeAdapter
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.ellerio.quan.data2.UTCTime
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import com.ellerio.quan.utils.DateUtils2
import app.cookie.HttpMethod

/**
 * 获取我的活动成就概览
 */
class GetSelfAchievementsSummariesRequest private constructor(
    builder: SummariesRequestBuilder,
    listener: RequestListener<*>
) : ApiRequest<GetSelfAchievementsSummariesRequest.SummariesData>(HttpMethod.GET, buildUrl(builder), listener) {

    /**
     * Each constant carries its JSON string; toString returns that string, so a template prints
     * group_age rather than GROUP_AGE.
     */
    enum class SummarieType(private val strValue: String) {
        GROUP_AGE("group_age"),
        MEMBERSHIP_DURATION("membership_duration"),
        MEMBERS_COUNT("members_count"),
        FOLLOWERS_COUNT("followers_count"),
        ON_SCOREBOARD("on_scoreboard"),
        ON_WEEKLY_REPORT_ACTIVE_RANKLIST("on_weekly_report_active_ranklist");

        override fun toString(): String {
            return strValue
        }

        /**
         * Reads and writes the JSON string instead of the constant name that Gson would use by
         * default.
         */
        class GsonTypeAdapter : TypeAdapter<SummarieType>() {
            override fun write(out: JsonWriter?, type: SummarieType?) {
                // A null type is written as JSON null; with a null writer nothing happens.
                out?.value(type?.getStrValue())
            }

            override fun read(`in`: JsonReader?): SummarieType? {
                if (`in`?.peek() == JsonToken.NULL) {
                    `in`?.nextNull()
                    return null
                }
                // A string that matches no constant gives null rather than an exception.
                return fromStrValue(`in`?.nextString())
            }

        }

        companion object {
            fun fromStrValue(strValue: String?): SummarieType? {
                // Linear search over the six constants; a null or unmatched string returns null.
                return values().find { type -> type.getStrValue() == strValue }
            }

        }

        fun getStrValue(): String {
            return strValue
        }
    }

    companion object {
        /**
         * Called in the superclass constructor argument, so the URL takes the builder's values as
         * they are when createRequest runs. With count set to 20 the query carries count=20; if
         * setCount was never called it carries count=0.
         */
        private fun buildUrl(requestBuilder: SummariesRequestBuilder): String {
            val urlBuilder = api.UrlBuilder(ApiConfig.baseUrl)
            urlBuilder.appendPath("users").appendPath("self").appendPath("achievements")
                .appendPath("summaries")
                .appendString("begin_time", DateUtils2.formatIsoTime(requestBuilder.getBeginTime()))
                .appendString("end_time", DateUtils2.formatIsoTime(requestBuilder.getEndTime()))
                .appendLong("count", requestBuilder.getCount())
            return urlBuilder.toString()
        }
    }

    /**
     * Takes only a SummariesListener, so the listener it passes on matches this request's
     * SummariesData type.
     */
    class SummariesRequestBuilder(listener: SummariesListener) :
        RequestBuilder<GetSelfAchievementsSummariesRequest>(listener) {

        fun getBeginTime(): Long? {
            return beginTime
        }

        /**
         * Null until setBeginTime; handed unchanged to DateUtils2.formatIsoTime when the URL is
         * built, as is endTime.
         */
        private var beginTime: Long? = null

        fun getEndTime(): Long? {
            return endTime
        }

        private var endTime: Long? = null

        fun getCount(): Long {
            return count
        }

        private var count: Long = 0

        fun setBeginTime(beginTime: Long?) {
            this.beginTime = beginTime
        }

        fun setEndTime(endTime: Long?) {
            this.endTime = endTime
        }

        fun setCount(count: Long) {
            this.count = count
        }

        /**
         * The only call of the private constructor, so requests of this type are created only
         * through execute or build.
         */
        override fun createRequest(): GetSelfAchievementsSummariesRequest {
            return GetSelfAchievementsSummariesRequest(this, listener)
        }
    }

    /**
     * One summary entry as mapped by Gson; properties missing from the JSON keep their defaults of
     * 0 or null.
     */
    class Summary(
        @SerializedName("achievement_id")
        private var achievementId: Long = 0,
        @SerializedName("type")
        private var type: SummarieType? = null,
        @SerializedName("achieve_time")
        private var achieveTime: UTCTime? = null,
        @SerializedName("issuer")
        private var issuer: Issuer? = null,
        @SerializedName("title")
        private var title: String? = null,
        @SerializedName("description")
        private var description: String? = null
    ) {

        fun getAchieveTimeMillis(): Long {
            // A missing achieve_time reads as 0 instead of failing on null.
            return if (achieveTime == null) { 0 } else achieveTime!!.time()
        }

        fun getAchieveTime(): UTCTime? {
            return achieveTime
        }

        fun getAchievementId(): Long {
            return achievementId
        }

        fun getDescription(): String? {
            return description
        }

        fun getIssuer(): Issuer? {
            return issuer
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requires the exact same class, so an instance of a subclass never equals a Summary.
            if (javaClass != other?.javaClass) return false

            other as Summary

            if (achievementId != other.achievementId) return false
            if (type != other.type) return false
            if (achieveTime != other.achieveTime) return false
            if (issuer != other.issuer) return false
            if (title != other.title) return false
            if (description != other.description) return false

            return true
        }

        override fun hashCode(): Int {
            // Mixes all six fields that equals compares with the usual 31 multiplier, a null field
            // counting as 0.
            var result = achievementId.hashCode()
            result = 31 * result + (type?.hashCode() ?: 0)
            result = 31 * result + (achieveTime?.hashCode() ?: 0)
            result = 31 * result + (issuer?.hashCode() ?: 0)
            result = 31 * result + (title?.hashCode() ?: 0)
            result = 31 * result + (description?.hashCode() ?: 0)
            return result
        }

        fun getTitle(): String? {
            return title
        }

        fun getType(): SummarieType? {
            return type
        }

        override fun toString(): String {
            return "Summarie(achievement_id=$achievementId, type=$type, achieve_time=$achieveTime, issuer=$issuer, title=$title, description=$description)"
        }

    }

    /**
     * Issuer of an achievement: a name and an avatar URL string, both null when absent.
     */
    class Issuer(
        @SerializedName("name")
        private var name: String? = null,
        @SerializedName("avatar_url")
        private var avatarUrl: String? = null
    ) {

        fun getAvatarUrl(): String? {
            return avatarUrl
        }

        fun getName(): String? {
            return name
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Issuer

            if (name != other.name) return false
            if (avatarUrl != other.avatarUrl) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name?.hashCode() ?: 0
            result = 31 * result + (avatarUrl?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Issuer(name=$name, avatar_url=$avatarUrl)"
        }

    }

    /**
     * Typed resp_data payload; extends FlagHolder to satisfy the bound on ApiRequest's type
     * parameter.
     */
    class SummariesData(
        @SerializedName("summaries")
        private var summaries: List<Summary>? = null
    ) : FlagHolder() {

        fun getSummaries(): List<Summary>? {
            return summaries
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // An is check, unlike Summary and Issuer, so a subclass instance can equal a
            // SummariesData with the same list.
            if (other !is SummariesData) return false

            if (summaries != other.summaries) return false

            return true
        }

        override fun hashCode(): Int {
            return summaries?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "RespData(summaries=$summaries)"
        }


    }

    /**
     * Concrete listeners for this request extend it so onResult receives SummariesData.
     */
    abstract class SummariesListener : RequestListener<SummariesData>()

    /**
     * A non-generic subclass lets Gson resolve RespData to SummariesData through the superclass,
     * so resp_data is not read as a generic map.
     */
    class SummariesResp : ApiResponse<SummariesData>()

    /**
     * Recorded on the listener by RequestBuilder.execute in place of the default UnknownRequest.
     */
    override fun getReqName(): String {
        return "GetSelfAchievementsSummariesRequest"
    }

    override fun createEmptyData(): SummariesData {
        return SummariesData()
    }

    override fun readRespData(parser: ResponseJsonParser): SummariesData {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue() //skip everything we dont need
        }
        parser.endObject()
        val resp: SummariesResp = parser.parseResponse(SummariesResp::class.java)
        val data = resp.respData
        if (data == null) {
            return SummariesData() //create empty, rather than return null
        }
        return data
    }
}
