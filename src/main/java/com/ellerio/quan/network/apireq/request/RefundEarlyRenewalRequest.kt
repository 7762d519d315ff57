/*
 * Sends a POST to groups/{groupId}/members/{userId}/early_renewal/refund with an empty req_data
 * object as the body. The result is a RefundEarlyRenewalData, which declares no fields of its own.
 * The builder supplies the two ids, createRequest passes it to the private constructor, and the
 * URL is fixed when the request is made. The reply is read by skipping every top-level field, then
 * mapped through parseResponse with a fallback to empty data.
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

class RefundEarlyRenewalRequest private constructor(
        private val builder: RefundEarlyRenewalBuilder,
        listener: RequestListener<*>)
    : ApiRequest<RefundEarlyRenewalRequest.RefundEarlyRenewalData>(
        HttpMethod.POST,
        buildPath(builder),
        listener) {

    companion object {

        private fun buildPath(builder: RefundEarlyRenewalBuilder): String {
            val urlBuilder = UrlBuilder(ApiConfig.baseUrl)
            urlBuilder.appendPath("groups").appendPathLong(builder.groupId)
                    .appendPath("members").appendPathLong(builder.userId)
                    .appendPath("early_renewal").appendPath("refund")
            return urlBuilder.toString()
        }
    }

    /**
     * req_data is written with no members, so the refund target is named only by the two ids in
     * the path.
     */
    override fun writeBody(gene: JsonBodyWriter) {
        gene.beginObject("req_data")
        gene.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): RefundEarlyRenewalData {
        parser.beginObject()

        while (!parser.isObjectEnd) {
            parser.skipValue()
        }

        parser.endObject()

        // If respData is missing, a new empty RefundEarlyRenewalData is returned instead.
        return parser.parseResponse(Resp::class.java).respData ?: createEmptyData()
    }

    override fun getReqName(): String {
        return "RefundEarlyRenewalRequest"
    }

    override fun createEmptyData(): RefundEarlyRenewalData {
        return RefundEarlyRenewalData()
    }


    /**
     * Both ids go into the path, and there is no optional setting.
     */
    class RefundEarlyRenewalBuilder(val groupId: Long,
                                    val userId: Long,
                                    listener: RefundEarlyRenewalListener)
        : RequestBuilder<RefundEarlyRenewalRequest>(listener) {

        override fun createRequest(): RefundEarlyRenewalRequest {
            return RefundEarlyRenewalRequest(this, listener)
        }
    }


    abstract class RefundEarlyRenewalListener : RequestListener<RefundEarlyRenewalData>()


    class Resp : ApiResponse<RefundEarlyRenewalData>()


    /**
     * Declares no fields, so a result carries only what FlagHolder holds.
     */
    class RefundEarlyRenewalData : FlagHolder()
}
