/*
 * Builds the request that creates or updates a column in a group. The Builder collects the group
 * id, an optional column id and a name, and createRequest passes it to the private constructor.
 * The constructor chooses the HTTP method and the URL from the Builder. writeBody sends the name,
 * and readRespData turns the reply into RespData holding the returned Column.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.Column
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * 为社群新建专栏分组；设置了 columnId 时以 PUT 更新该分组
 */
class CreateGroupColumnRequest private constructor(
        builder: Builder,
        listener: RequestListener<*>)
    : ApiRequest<CreateGroupColumnRequest.RespData>(
        if (builder.columnId != null) HttpMethod.PUT else HttpMethod.POST,
        buildUri(builder),
        listener) {

    /**
     * Kept so writeBody can read the name; the method and URL are already fixed by the
     * constructor.
     */
    private val builder = builder

    override fun writeBody(gene: JsonBodyWriter) {
        // The name is sent nested under req_data, not at the top level of the body.
        gene.beginObject("req_data")
        gene.putString("name", builder.name)
        gene.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): RespData {
        // 字段全部跳过，响应数据交由 gsonParser 解析
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()

        // The loop above only consumes the stream. parseResponse then maps the reply into Resp,
        // and a missing respData becomes an empty RespData with a null column.
        val resp = parser.parseResponse(Resp::class.java)
        return resp.respData ?: RespData()
    }

    override fun getReqName() = "CreateGroupColumnRequest"

    override fun createEmptyData(): RespData {
        return RespData()
    }

    class Builder(
            val groupId: Long,
            listener: Listener)
        : RequestBuilder<CreateGroupColumnRequest>(listener) {

        /**
         * When set, the constructor switches from POST to PUT and the id is appended after
         * columns. For example, 42 gives groups/<groupId>/columns/42.
         */
        var columnId: Long? = null

        var name: String? = null

        override fun createRequest(): CreateGroupColumnRequest {
            return CreateGroupColumnRequest(this, listener)
        }
    }

    abstract class Listener : RequestListener<RespData>()

    class Resp : ApiResponse<RespData>()

    data class RespData(
            @SerializedName("column")
            var column: Column? = null)
        : FlagHolder()

    companion object {
        private fun buildUri(builder: Builder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("groups")
                    .appendPathLong(builder.groupId)
            uri.appendPath("columns")
                    .appendPathLong(builder.columnId)

            return uri.toString()
        }
    }
}
