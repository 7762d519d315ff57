/*
 * Deletes one column of a group by sending an HTTP DELETE to a URL built from the group id and the
 * column id. Callers create a DeleteColumnBuilder with both ids and a DeleteColumnListener, then
 * call createRequest. That passes the builder to the private constructor, where buildUri fixes the
 * URL once. The reply's object is stepped through, then mapped to an empty flag holder, and a
 * fresh one is substituted when no data comes back.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class DeleteGroupColumnRequest private constructor(
    private val builder: DeleteColumnBuilder, listener: RequestListener<*>
) : ApiRequest<DeleteGroupColumnRequest.DeleteColumnRespData>(
    HttpMethod.DELETE,
    buildUri(builder),
    listener
) {
    override fun getReqName(): String = "DeleteGroupColumnRequest"

    override fun createEmptyData(): DeleteColumnRespData {
        return DeleteColumnRespData()
    }

    override fun readRespData(parser: ResponseJsonParser): DeleteColumnRespData {
        // Walk through the fields of the current object before handing over to Gson
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        return parser.parseResponse(DeleteColumnResponse::class.java).respData ?: DeleteColumnRespData()
    }

    companion object {
        /**
         * This lives in the companion because it runs inside the superclass constructor call,
         * before the instance exists. For group 12 and column 7, the path segments after the base
         * URL are groups, 12, columns and 7.
         */
        private fun buildUri(builder: DeleteColumnBuilder) =
            UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("groups").appendPathLong(builder.getGroupId()).appendPath("columns")
                    .appendPathLong(builder.getColumnId())
            }.toString()
    }

    private class DeleteColumnResponse : ApiResponse<DeleteColumnRespData>()

    class DeleteColumnRespData : FlagHolder()

    abstract class DeleteColumnListener : RequestListener<DeleteColumnRespData>()

    class DeleteColumnBuilder(
        private val groupId: Long, private val columnId: Long, listener: DeleteColumnListener,
    ) : RequestBuilder<DeleteGroupColumnRequest>(listener) {

        fun getGroupId() = groupId

        fun getColumnId() = columnId

        override fun createRequest() = DeleteGroupColumnRequest(this, listener)
    }
}
