/*
 * Builds a GET request for the users who joined one check-in of a group, and turns the reply into
 * a list of member and join-time pairs. CheckinJoinedUsersBuilder holds the ids and optional query
 * values, and its createRequest passes itself to the private constructor. The super call builds
 * the URL through buildPath right then, so builder changes made after createRequest do not reach
 * that request. readRespData walks the top-level object and hands the "joined_users" array to
 * parseJoinedUsers, which calls parseJoinedUser once per element and keeps only complete entries.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import app.checkin3.CheckinStatus2
import com.ellerio.quan.data.Member
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import com.ellerio.quan.utils.DateUtils2
import app.cookie.HttpMethod

class GetCheckinJoinedUsersRequest private constructor(builder: CheckinJoinedUsersBuilder,
                                                       listener: RequestListener<*>)
    : ApiRequest<GetCheckinJoinedUsersRequest.RespData>(
        HttpMethod.GET,
        buildPath(builder),
        listener) {

    companion object {

        /**
         * The path is groups/{groupId}/checkins/{checkinId}/joined_users, followed in order by
         * filter, end_time and count. endTime is turned into an ISO time string by DateUtils2
         * before it is appended.
         */
        private fun buildPath(builder: CheckinJoinedUsersBuilder): String {
            val urlBuilder = UrlBuilder(ApiConfig.baseUrl)
            urlBuilder.appendPath("groups").appendPathLong(builder.groupId)
                    .appendPath("checkins").appendPathLong(builder.checkinId)
                    .appendPath("joined_users")
                    .appendObject("filter", builder.filter)
                    .appendString("end_time", DateUtils2.formatIsoTime(builder.endTime))
                    .appendLong("count", builder.count)
            return urlBuilder.toString()
        }
    }

    /**
     * Reads one array element as an object, picking up "member" and "join_time" in any order and
     * skipping other fields. It returns null unless both were found, so the caller drops an
     * incomplete entry instead of failing the whole list. If a field repeats, the later value
     * wins.
     */
    private fun parseJoinedUser(parser: ResponseJsonParser): JoinedUser? {
        parser.beginObject()
        var member: Member? = null
        var joinTime: Long? = null
        while (!parser.isObjectEnd) {
            val fieldName = parser.currentFieldName()
            if (fieldName == "member") {
                parser.readObjectStart()
                member = parser.parseMember()
            } else if (fieldName == "join_time") {
                parser.readScalar()
                // join_time is read through readStringAsLong, which gives the Long stored as
                // jointTime.
                joinTime = parser.readStringAsLong()
            } else {
                // Unknown fields are skipped so the parser moves past their values before the next
                // currentFieldName.
                parser.skipValue()
            }
        }
        parser.endObject()

        return if (member != null && joinTime != null) {
            JoinedUser(member, joinTime)
        } else {
            null
        }
    }

    /**
     * An empty array gives an empty list, and the entries keep the array's order.
     */
    private fun parseJoinedUsers(parser: ResponseJsonParser): List<JoinedUser> {
        val users = ArrayList<JoinedUser>()
        parser.beginArray()
        while (!parser.isArrayEnd) {
            val joinedUser = parseJoinedUser(parser)
            joinedUser?.let { users.add(it) }
        }
        parser.endArray()
        return users
    }

    /**
     * If "joined_users" is missing, joinedUsers keeps the empty list that RespData starts with.
     */
    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        val result = RespData()
        while (!parser.isObjectEnd) {
            val fieldName = parser.currentFieldName()
            if (fieldName == "joined_users") {
                parser.readArrayStart()
                result.joinedUsers = parseJoinedUsers(parser)
            } else {
                parser.skipValue()
            }
        }
        parser.endObject()
        return result
    }

    override fun getReqName(): String {
        return "GetCheckinJoinedUsersRequest"
    }

    override fun createEmptyData(): RespData {
        return RespData()
    }


    /**
     * groupId and checkinId are fixed at construction. filter, endTime and count are read only by
     * buildPath, so they must be set before createRequest.
     */
    class CheckinJoinedUsersBuilder(val groupId: Long,
                                    val checkinId: Long,
                                    listener: CheckinJoinedUsersListener)
        : RequestBuilder<GetCheckinJoinedUsersRequest>(listener) {

        var filter: CheckinStatus2? = null
        var endTime: Long? = null
        /**
         * Stays 0 when not set, and buildPath sends it unchanged.
         */
        var count: Long = 0

        override fun createRequest(): GetCheckinJoinedUsersRequest {
            return GetCheckinJoinedUsersRequest(this, listener)
        }
    }

    /**
     * Built only when both values were present in the element.
     */
    data class JoinedUser(val member: Member,
                          val jointTime: Long)

    abstract class CheckinJoinedUsersListener : RequestListener<RespData>()


    /**
     * joinedUsers is a var so readRespData can replace the default empty list.
     */
    data class RespData(var joinedUsers: List<JoinedUser> = emptyList()) : FlagHolder()
}
