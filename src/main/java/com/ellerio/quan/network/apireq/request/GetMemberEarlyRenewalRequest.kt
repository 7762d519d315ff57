/*
 * Fetches a member's early-renewal information for one group with a GET request and maps the reply
 * onto nested Gson-annotated data classes. A caller builds an EarlyRenewalBuilder with the group
 * id, the user id and a listener. createRequest passes the builder to the private constructor,
 * which asks the companion for the URL before the superclass is constructed. readRespData then
 * turns the reply into RespData and falls back to an empty RespData when the reply carries none.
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

class GetMemberEarlyRenewalRequest private constructor(
        private val builder: EarlyRenewalBuilder,
        listener: RequestListener<*>
) : ApiRequest<GetMemberEarlyRenewalRequest.RespData>(
        HttpMethod.GET, EarlyRenewalUrlFactory.buildPath(builder), listener) {

    override fun getReqName() = "GetMemberEarlyRenewalRequest"


    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        // Calls skipValue until isObjectEnd is true, so nothing in this object is read by hand;
        // the typed result comes only from parseResponse below.
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()

        // The !! throws a NullPointerException if parseResponse yields null, while a parsed Resp
        // with a missing respData is replaced by createEmptyData().
        val response = parser.parseResponse(Resp::class.java)!!
        return response.respData ?: createEmptyData()
    }


    override fun createEmptyData(): RespData {
        return RespData()
    }


    abstract class EarlyRenewalListener : RequestListener<RespData>()


    class EarlyRenewalBuilder(val groupId: Long, val userId: Long, listener: EarlyRenewalListener
    ) : RequestBuilder<GetMemberEarlyRenewalRequest>(listener) {

        override fun createRequest(): GetMemberEarlyRenewalRequest {
            return GetMemberEarlyRenewalRequest(this, listener)
        }
    }


    companion object EarlyRenewalUrlFactory {

        /**
         * For groupId 12 and userId 34, the segments appended after the base URL are groups, 12,
         * members, 34, early_renewal, in that order.
         */
        private fun buildPath(builder: EarlyRenewalBuilder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("groups")
                appendPathLong(builder.groupId)
                appendPath("members")
                appendPathLong(builder.userId)
                appendPath("early_renewal")
            }
            return uri.toString()
        }
    }


    class Resp : ApiResponse<RespData>()


    data class RespData internal constructor(
            @SerializedName("validity")
            val validity: Validity? = null,
            @SerializedName("early_renewal")
            val earlyRenewal: EarlyRenewal? = null
    ) : FlagHolder()


    data class Validity internal constructor(
            @SerializedName("begin_time")
            private val beginTime: UTCTime? = null,
            @SerializedName("end_time")
            val endTime: UTCTime? = null
    )


    data class EarlyRenewal internal constructor(
            @SerializedName("can_refund")
            val canRefund: Boolean = false,
            @SerializedName("renew_time")
            private val renewTime: UTCTime? = null,
            @SerializedName("renewal_fee")
            val renewalFee: RenewalFee? = null
    )


    data class RenewalFee internal constructor(
            @SerializedName("amount")
            val amount: Long = 0,
            @SerializedName("zsxq_fee")
            val zsxqFee: Long = 0,
            @SerializedName("wx_fee")
            val wxFee: Long = 0,
            @SerializedName("apple_tax")
            val appleTax: Long = 0
    )

}
