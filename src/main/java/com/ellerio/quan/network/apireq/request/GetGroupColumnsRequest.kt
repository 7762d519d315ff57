/*
 * Requests the column list of one group with a GET to groups/{groupId}/columns and passes the
 * result to a Listener. The constructor is private, so Builder is the only way to create the
 * request. buildUrl reads the Builder's group id while the superclass is being constructed.
 * readRespData discards the fields of the current JSON object, then reads the response as Resp and
 * unwraps its RespData.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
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
 * 获取群组专栏信息
 */
class GetGroupColumnsRequest
private constructor(
    private val builder: Builder, listener: RequestListener<*>,
) : ApiRequest<GetGroupColumnsRequest.RespData>(
    HttpMethod.GET,
    buildUrl(builder),
    listener
) {

    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        while (!parser.isObjectEnd()) {//先跳过对象内的所有字段
            parser.skipValue()
        }
        parser.endObject()

        val resp = parser.parseResponse(Resp::class.java)
        // A null respData becomes an empty RespData, so callers get a non-null object whose
        // columns may still be null.
        return resp.respData ?: RespData()
    }

    override fun getReqName(): String = "GetGroupColumnsRequest"
    override fun createEmptyData(): RespData = RespData()

    abstract class Listener : RequestListener<RespData>()

    data class RespData(
        @SerializedName("columns") var columns: ArrayList<Column>? = null
    ) : FlagHolder()

    class Builder(groupId: Long, listener: Listener) : RequestBuilder<GetGroupColumnsRequest>(listener) {
        val groupId = groupId

        override fun createRequest(): GetGroupColumnsRequest = GetGroupColumnsRequest(this, listener)
    }

    companion object UrlFactory {
        private fun buildUrl(builder: Builder): String {
            UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("groups")
                // For groupId 42 the path ends in groups/42/columns.
                appendPathLong(builder.groupId)
                appendPath("columns")
                return toString()
            }
        }
    }

    class Resp : ApiResponse<RespData>()
}
