/*
 * Looks up who invited the current user into a given group, using a GET on the user's own group
 * inviter path. The Builder keeps only the group id and an InviterListener. createRequest passes
 * that id, not the Builder, to the private constructor, where buildUrl uses it to form the URL.
 * The reply maps to RespData, which holds an optional Inviter with id, name, alias and avatar URL,
 * plus a nullable renewed flag.
 */
package com.ellerio.quan.network.apireq.request

import com.google.gson.annotations.SerializedName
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
 * 查询我的邀请人
 */
class GetSelfGroupInviterRequest private constructor(
    groupId: Long,
    listener: RequestListener<*>
) : ApiRequest<GetSelfGroupInviterRequest.RespData>(HttpMethod.GET, buildUrl(groupId), listener) {
    companion object {
        /**
         * For group 12 the segments after ApiConfig.baseUrl run users, self, groups, 12, inviter;
         * self and inviter are literal words, not ids.
         */
        private fun buildUrl(groupId: Long): String {
            val builder = UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("users")
                appendPath("self") // 特指
                appendPath("groups")
                appendPathLong(groupId)
                appendPath("inviter") // 特指
            }
            return builder.toString()
        }
    }

    override fun getReqName(): String {
        return "GetSelfGroupInviterRequest"
    }

    // 无需请求数据

    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        // The fallback goes through createEmptyData, so a reply without respData yields a RespData
        // whose inviter and renewed are both null.
        return parser.parseResponse(Resp::class.java).respData ?: createEmptyData()
    }

    override fun createEmptyData(): RespData {
        return RespData()
    }

    /* Builder */
    class Builder(
        private val groupId: Long,
        listener: InviterListener
    ) : RequestBuilder<GetSelfGroupInviterRequest>(listener) {
        /**
         * Only groupId and the listener cross into the request; the Builder itself is not kept.
         */
        override fun createRequest(): GetSelfGroupInviterRequest {
            return GetSelfGroupInviterRequest(groupId, listener)
        }
    }

    /* Response */
    class Resp : ApiResponse<RespData>()

    /* Listener */
    abstract class InviterListener : RequestListener<RespData>()

    /* Data */
    data class RespData(
        @SerializedName("inviter")
        val inviter: Inviter? = null,
        @SerializedName("renewed")
        val renewed: Boolean? = null,
    ) : FlagHolder()

    /**
     * Property names keep the server's snake_case spelling, and user_id defaults to 0 while the
     * text fields default to null.
     */
    data class Inviter(
        @SerializedName("user_id")
        val user_id: Long = 0,
        @SerializedName("name")
        val name: String? = null,
        @SerializedName("alias")
        val alias: String? = null,
        @SerializedName("avatar_url")
        val avatar_url: String? = null,
    )
}
