/*
 * Reads a group's invitation quotas with an HTTP GET on the groups/{id}/quotas path and hands them
 * to a GroupQuotasListener. The builder supplies the group id, which buildUri turns into the URL
 * when the request is constructed. The reply is decoded into RespData, which has three nullable
 * sections. The free section holds a maximum count, while the guest and partner sections each pair
 * a maximum with an invitable count.
 */
package com.ellerio.quan.network.apireq.request

import com.google.gson.annotations.SerializedName
import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class GetGroupQuotasRequest private constructor(
    private val builder: GroupQuotasBuilder, listener: RequestListener<*>
) : ApiRequest<GetGroupQuotasRequest.RespData>(
    HttpMethod.GET,
    buildUri(builder),
    listener
) {
    override fun getReqName(): String = "GetGroupQuotasRequest"

    override fun createEmptyData(): RespData {
        return RespData()
    }

    override fun readRespData(parser: ResponseJsonParser): RespData {
        // Walk through the fields of the current object before handing over to Gson
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        // The fallback reuses createEmptyData, so a reply without data yields a RespData with all
        // three sections null.
        return parser.parseResponse(GroupQuotasResponse::class.java).respData ?: createEmptyData()
    }

    companion object {
        private fun buildUri(builder: GroupQuotasBuilder) =
            UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("groups").appendPathLong(builder.getGroupId()).appendPath("quotas")
            }.toString()
    }

    private class GroupQuotasResponse : ApiResponse<RespData>()

    /**
     * Every section is nullable and starts as null, so readers must check each section before
     * reading its counts.
     */
    data class RespData(
        @SerializedName("free_invitations")
        var freeInvitations: FreeInvitations? = null,
        @SerializedName("guest_invitations")
        var guestInvitations: GuestInvitations? = null,
        @SerializedName("partner_invitations")
        var partnerInvitations: PartnerInvitations? = null
    ) : FlagHolder()

    /**
     * The counts are nullable Long values that start at 0 when the object is created with its
     * defaults.
     */
    data class FreeInvitations(
        @SerializedName("max_count")
        var maxCount: Long? = 0
    )

    /**
     * Guest and partner sections both use the key invitable_count, but each is read only within
     * its own JSON object, so the two do not collide.
     */
    data class GuestInvitations(
        @SerializedName("max_guests_count")
        var maxGuestsCount: Long? = 0,
        @SerializedName("invitable_count")
        var invitableCount: Long? = 0
    )

    data class PartnerInvitations(
        @SerializedName("max_partners_count")
        var maxPartnersCount: Long? = 0,
        @SerializedName("invitable_count")
        var invitableCount: Long? = 0
    )

    abstract class GroupQuotasListener : RequestListener<RespData>()

    class GroupQuotasBuilder(
        private val groupId: Long,
        listener: GroupQuotasListener,
    ) : RequestBuilder<GetGroupQuotasRequest>(listener) {

        fun getGroupId() = groupId

        override fun createRequest() = GetGroupQuotasRequest(this, listener)
    }

}
