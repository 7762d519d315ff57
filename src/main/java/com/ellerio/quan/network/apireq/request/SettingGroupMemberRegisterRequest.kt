/*
 * Turns on member profile collection for a group by sending an HTTP PUT to the group's own URL.
 * The body is fixed. Only the group id from MemberRegisterBuilder varies, and it is used only in
 * the URL. The reply is stepped through and mapped to an empty flag holder, and createEmptyData
 * supplies one when no data arrives.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class SettingGroupMemberRegisterRequest(
    private val builder: MemberRegisterBuilder, listener: RequestListener<*>
) : ApiRequest<SettingGroupMemberRegisterRequest.MemberRegisterRespData>(
    HttpMethod.PUT,
    buildUri(builder),
    listener
) {

    override fun getReqName(): String = "SettingGroupMemberRegisterRequest"

    override fun writeBody(generator: JsonBodyWriter) {
        // This writes req_data containing a policies object, with collect_member_profiles always
        // true. The two endObject calls close policies and then req_data, and that order keeps the
        // nesting valid.
        generator.beginObject("req_data")
        generator.beginObject("policies")
        generator.putBoolean("collect_member_profiles", true)
        generator.endObject()
        generator.endObject()
    }

    override fun createEmptyData(): MemberRegisterRespData {
        return MemberRegisterRespData()
    }

    override fun readRespData(parser: ResponseJsonParser): MemberRegisterRespData {
        // Walk through the fields of the current object before handing over to Gson
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        // Falling back to createEmptyData keeps the listener's data non-null even when the
        // response has no data.
        return parser.parseResponse(MemberRegisterResponse::class.java).respData ?: createEmptyData()
    }

    companion object {
        private fun buildUri(builder: MemberRegisterBuilder) =
            UrlBuilder(ApiConfig.baseUrl).apply {
                // The path stops at the group id. For group 9, the request targets groups and 9
                // with no further segment.
                appendPath("groups").appendPathLong(builder.getGroupId())
            }.toString()
    }

    private class MemberRegisterResponse : ApiResponse<MemberRegisterRespData>()

    class MemberRegisterRespData : FlagHolder()

    abstract class MemberRegisterListener : RequestListener<MemberRegisterRespData>()

    class MemberRegisterBuilder(
        private var groupId: Long, listener: MemberRegisterListener,
    ) : RequestBuilder<SettingGroupMemberRegisterRequest>(listener) {

        fun getGroupId() = groupId

        override fun createRequest() = SettingGroupMemberRegisterRequest(this, listener)
    }
}
