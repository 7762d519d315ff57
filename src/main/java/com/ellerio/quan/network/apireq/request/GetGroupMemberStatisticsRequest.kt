/*
 * Fetches member statistics for one group with a GET to groups/<groupId>/members/statistics. The
 * Builder carries only the group id and the listener, and createRequest passes it to the private
 * constructor, which builds the URL; no body is written. readRespData first drains the top-level
 * object through the stream parser. It then lets parseResponse map the reply into Resp, whose
 * RespData holds three counts.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * 获取社群成员统计信息：
 * next_3month_renewable_count下3月应续费数，validity_members_count 当前有效成员数，
 * validity_members_renewable_count当前有效成员中可续费数
 */
class GetGroupMemberStatisticsRequest private constructor(
        builder: Builder,
        listener: RequestListener<*>)
    : ApiRequest<GetGroupMemberStatisticsRequest.RespData>(HttpMethod.GET, buildUri(builder), listener) {

    private val builder = builder

    override fun readRespData(parser: ResponseJsonParser): RespData {
        // 字段全部跳过，响应数据交由 gsonParser 解析
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()

        // If the reply carries no respData, createEmptyData supplies a RespData with all three
        // counts at 0, so this method always returns a non-null value.
        val resp = parser.parseResponse(Resp::class.java)
        return resp.respData ?: createEmptyData()
    }

    override fun getReqName() = "GetGroupMemberStatisticsRequest"

    override fun createEmptyData(): RespData {
        return RespData()
    }

    class Builder(
            val groupId: Long,
            listener: Listener)
        : RequestBuilder<GetGroupMemberStatisticsRequest>(listener) {

        override fun createRequest(): GetGroupMemberStatisticsRequest {
            return GetGroupMemberStatisticsRequest(this, listener)
        }
    }

    abstract class Listener : RequestListener<RespData>()

    class Resp : ApiResponse<RespData>()

    /**
     * createEmptyData relies on these defaults to produce all-zero counts. The SerializedName keys
     * map the snake_case JSON names onto these camelCase properties, for example
     * next_3month_renewable_count onto next3monthRenewableCount.
     */
    data class RespData(
            @SerializedName("next_3month_renewable_count")
            var next3monthRenewableCount: Long = 0,
            @SerializedName("validity_members_count")
            var validityMembersCount: Long = 0,
            @SerializedName("validity_members_renewable_count")
            var validityMembersRenewableCount: Long = 0)
        : FlagHolder()

    companion object {
        private fun buildUri(builder: Builder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("groups")
                    .appendPathLong(builder.groupId)
            uri.appendPath("members")
                    .appendPath("statistics")

            return uri.toString()
        }
    }
}
