/*
 * Asks whether a group still needs recordation material, using a GET to
 * groups/{group_id}/recordation/status. The group id passes from the builder straight into the URI
 * and is not kept on the request. The reply is read field by field into three values: a boolean
 * flag, a description string and a ReviewStatus. All other fields are skipped.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import app.checkin3.ReviewStatus
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * groupId is a plain constructor parameter, not a property, so it is only available while the URI
 * is built.
 */
class GetRecordationStatusRequest private constructor(
    groupId: Long,
    listener: RequestListener<*>
) : ApiRequest<GetRecordationStatusRequest.RespData>(
    method = HttpMethod.GET,
    uri = buildUri(groupId),
    listener
) {

    override fun getReqName(): String = "GetRecordationStatusRequest"

    override fun readRespData(parser: ResponseJsonParser): RespData {
        val respData: RespData = RespData()
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            val fieldName: String? = parser.currentFieldName()
            // When this field is absent, needSubmitRecordations stays false.
            if (fieldName == "need_submit_recordations") {
                parser.readScalar()
                respData.needSubmitRecordations = parser.readBoolean()
            } else if (fieldName == "status") {
                parser.readScalar()
                // The raw string is mapped through ReviewStatus.getByValue. If the status field is
                // missing altogether, status keeps its null default.
                respData.status = parser.readString().let {
                    ReviewStatus.getByValue(it)
                }
            } else if (fieldName == "required_recordations_description") {
                parser.readScalar()
                // The description is left null when the field is absent.
                respData.requiredRecordationsDescription = parser.readString()
            } else {
                parser.skipValue()
            }
        }
        // Reaching here means isObjectEnd reported the end of the object; endObject then closes it
        // before the filled RespData is returned.
        parser.endObject()
        return respData
    }

    override fun createEmptyData(): RespData {
        return RespData()
    }

    data class RespData(
        var needSubmitRecordations: Boolean = false,
        var requiredRecordationsDescription: String? = null,

        /**
         * 默认值代表该状态未知，不代表任何被判别的类型。
         */
        var status: ReviewStatus? = null
    ) : FlagHolder()

    class GetRecordationStatusRequestBuilder(
        private val groupId: Long,
        listener: RecordationStatusListener
    ) : RequestBuilder<GetRecordationStatusRequest>(listener) {

        /**
         * The builder hands over only its private groupId and the listener, because the request
         * needs nothing else.
         */
        override fun createRequest(): GetRecordationStatusRequest = GetRecordationStatusRequest(
            groupId = groupId,
            listener = listener
        )
    }

    abstract class RecordationStatusListener : RequestListener<RespData>()

    companion object {

        // ///////////////////////////////////////////////////////////////////////////////////////
        // object, static, and constants.
        // ///////////////////////////////////////////////////////////////////////////////////////

        // groups/{group_id}/recordation/status
        private fun buildUri(groupId: Long): String = UrlBuilder(ApiConfig.baseUrl).run {
            appendPath("groups")
                .appendPathLong(groupId)
                .appendPath("recordation")
                .appendPath("status")
            toString()
        }
    }
}
