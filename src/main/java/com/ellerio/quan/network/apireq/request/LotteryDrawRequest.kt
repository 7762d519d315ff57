/*
 * Fetches the lotteries of one group with a GET to groups/{groupId}/lotteries and models the
 * reply. LotteryBuilder carries the group id, and createRequest builds a LotteryDrawRequest whose
 * URL is fixed through create at construction. readRespData yields a LotteryDrawResponse that
 * holds a list of Lottery entries, each with optional LotteryConditions and UserSpecific data. It
 * substitutes an empty response when no respData is parsed. Each nested type defines value
 * equality and hashing over all of its fields.
 */
package com.ellerio.quan.network.apireq.request

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.UTCTime
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import app.cookie.HttpMethod
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener

/**
 *
 *Quan抽奖请求
 *
 */

class LotteryDrawRequest(private val builder: LotteryBuilder, listener: RequestListener<*>) : ApiRequest<LotteryDrawRequest.LotteryDrawResponse>(HttpMethod.GET, create(builder), listener) {

    /**
     * groupId is a var, but only its value at the time createRequest runs reaches the URL, because
     * create reads it during construction.
     */
    class LotteryBuilder(var groupId: Long, listener: LotteryListener) : RequestBuilder<LotteryDrawRequest>(listener) {

        override fun createRequest(): LotteryDrawRequest {
            return LotteryDrawRequest(this, listener)
        }
    }

    abstract class LotteryListener : RequestListener<LotteryDrawResponse>()

    class LotteryResponseParser: ApiResponse<LotteryDrawResponse>()

    override fun getReqName() = "LotteryDrawRequest"

    /**
     * Skips the outer object's values, then asks parseResponse for a LotteryDrawResponse. A null
     * respData yields createEmptyData(): an empty list with groupId 0.
     */
    override fun readRespData(parser: ResponseJsonParser): LotteryDrawResponse {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue() // 我们只要respData里面的, 其他的可以skip.
        }
        parser.endObject()
        return parser.parseResponse(LotteryResponseParser::class.java).respData ?: createEmptyData()
    }

    /**
     * lotteries defaults to an empty list, not null. groupId has no SerializedName and defaults to
     * 0, and nothing in this file assigns it from the request's group id.
     */
    class LotteryDrawResponse(
            @SerializedName("lotteries") var lotteries: ArrayList<Lottery> = ArrayList(),
            var groupId:Long? = 0) : FlagHolder() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LotteryDrawResponse) return false

            if (lotteries != other.lotteries) return false
            if (groupId != other.groupId) return false

            return true
        }

        /**
         * Worked example for the empty response: an empty ArrayList hashes to 1 and a groupId of 0
         * hashes to 0, giving 31 * 1 + 0 = 31.
         */
        override fun hashCode(): Int {
            var result = lotteries.hashCode()
            result = 31 * result + (groupId?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "RespData(lotteries=$lotteries, groupId=$groupId)"
        }
    }

    /**
     * lotteryId, description, winnersCount and conditions are private, so outside this class only
     * endTime, joinedCount and userSpecific can be read. The private fields still take part in
     * equals, hashCode and toString.
     */
    class Lottery(
            @SerializedName("lottery_id") private var lotteryId: Long = 0,
            @SerializedName("description") private var description: String = "",
            @SerializedName("end_time") var endTime: UTCTime? = null,
            @SerializedName("winners_count") private var winnersCount : Int    = 0,
            @SerializedName("joined_count") var joinedCount : Int    = 0,
            @SerializedName("conditions")
            private var conditions : LotteryConditions? = null,
            @SerializedName("user_specific")
            var userSpecific : UserSpecific? = null) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Lottery) return false

            if (lotteryId != other.lotteryId) return false
            if (description != other.description) return false
            if (endTime != other.endTime) return false
            if (winnersCount != other.winnersCount) return false
            if (joinedCount != other.joinedCount) return false
            if (conditions != other.conditions) return false
            if (userSpecific != other.userSpecific) return false

            return true
        }

        /**
         * Folds every field with the 31 multiplier, counting a null as 0. A Lottery with all
         * default values hashes to 0, because the hash of 0L, of "" and of 0 is each 0.
         */
        override fun hashCode(): Int {
            var result = lotteryId.hashCode()
            result = 31 * result + description.hashCode()
            result = 31 * result + (endTime?.hashCode() ?: 0)
            result = 31 * result + winnersCount.hashCode()
            result = 31 * result + joinedCount.hashCode()
            result = 31 * result + (conditions?.hashCode() ?: 0)
            result = 31 * result + (userSpecific?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Lottery(lottery_id=$lotteryId, description=$description, end_time=$endTime, winners_count=$winnersCount, joined_count=$joinedCount, conditions=$conditions, user_specific=$userSpecific)"
        }
    }

    /**
     * joined defaults to false when it is absent. hashCode maps true to 1 and false to 0, which
     * matches equals on this single flag.
     */
    class UserSpecific(@SerializedName("joined") var isJoined: Boolean = false) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UserSpecific) return false

            if (isJoined != other.isJoined) return false

            return true
        }

        override fun hashCode(): Int {
            return if (isJoined) 1 else 0
        }

        override fun toString(): String {
            return "UserSpecific(joined=$isJoined)"
        }
    }

    /**
     * Wraps the collected_member_profiles flag, which is false by default. The field is private,
     * so in this file it is reached only through equals, hashCode and toString, and toString
     * labels it "Condition".
     */
    class LotteryConditions(@SerializedName("collected_member_profiles") private var collectedMemberProfiles: Boolean = false,) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LotteryConditions) return false

            if (collectedMemberProfiles != other.collectedMemberProfiles) return false

            return true
        }

        override fun hashCode(): Int {
            return if (collectedMemberProfiles) 1 else 0
        }

        override fun toString(): String {
            return "Condition(collected_member_profiles=$collectedMemberProfiles)"
        }
    }

    companion object {
        /**
         * Appends groups, then the group id, then lotteries to the base URL. No query parameters
         * are added.
         */
        private fun create(builder: LotteryBuilder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("groups").appendPathLong(builder.groupId).appendPath("lotteries")
            return uri.toString()
        }
    }

    override fun createEmptyData(): LotteryDrawResponse = LotteryDrawResponse()
}
