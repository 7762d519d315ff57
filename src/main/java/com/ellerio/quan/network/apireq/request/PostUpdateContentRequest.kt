/*
 * Sends a POST to groups/{group_id}/update_content_requests with an empty req_data. Because the
 * payload type UpdateContentData has no fields, readRespData skips every field of the current
 * object. It then calls parseResponse with the Resp class and returns that result's respData, or
 * an empty instance if there is none.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * 更新实际内容的 Request，请求体只有空的 req_data。
 */
class PostUpdateContentRequest private constructor(
    private val builder: UpdateContentRequestBuilder,
    listener: RequestListener<*>
) : ApiRequest<PostUpdateContentRequest.UpdateContentData>(
    method = HttpMethod.POST,
    uri = buildUri(builder),
    listener
) {

    override fun getReqName(): String = "PostUpdateContentRequest"

    override fun writeBody(writer: JsonBodyWriter) {
        writer.beginObject("req_data")
        writer.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): UpdateContentData {
        // 跳过对象中的所有字段。
        parser.beginObject()
        // Every field is skipped one value at a time until the object's end, so any content the
        // server sends is discarded.
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()

        // parseResponse is called only after the current object has been fully consumed and
        // closed.
        val respParser = parser.parseResponse(Resp::class.java)
        // A null respData falls back to an empty UpdateContentData, so the listener never gets a
        // null result.
        return respParser.respData ?: createEmptyData()
    }

    override fun createEmptyData(): UpdateContentData = UpdateContentData()

    class Resp : ApiResponse<UpdateContentData>()

    /**
     * This type has no properties, so it works only as a success marker that carries the
     * FlagHolder base.
     */
    class UpdateContentData: FlagHolder()

    class UpdateContentRequestBuilder(
        val groupId: Long,
        listener: UpdateContentListener
    ) : RequestBuilder<PostUpdateContentRequest>(listener = listener) {
        override fun createRequest(): PostUpdateContentRequest = PostUpdateContentRequest(
            builder = this,
            listener = listener
        )
    }

    abstract class UpdateContentListener : RequestListener<UpdateContentData>()

    companion object {

        // ///////////////////////////////////////////////////////////////////////////////////////
        // object, static, and constants.
        // ///////////////////////////////////////////////////////////////////////////////////////

        // groups/{group_id}/update_content_requests
        private fun buildUri(builder: UpdateContentRequestBuilder): String = UrlBuilder(ApiConfig.baseUrl).run {
            // For group 7 this gives groups/7/update_content_requests under ApiConfig.baseUrl.
            appendPath("groups").appendPathLong(builder.groupId).appendPath("update_content_requests")
            toString()
        }
    }
}
