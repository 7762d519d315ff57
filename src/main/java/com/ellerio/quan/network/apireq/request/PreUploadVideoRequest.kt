/*
 * Asks the server to prepare a video upload: a POST to the uploads/videos path sends the group id
 * and the file size, and the Aliyun OSS data comes back in RespData. PreUploadBuilder's groupId
 * and size are set as properties after construction. The request keeps a reference to the builder,
 * so writeBody uses whatever values they hold at the moment the body is written.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.AliyunOSS
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class PreUploadVideoRequest private constructor(
        private val builder: PreUploadBuilder, listener: RequestListener<*>
) : ApiRequest<PreUploadVideoRequest.RespData>(HttpMethod.POST, PreUploadUrlFactory.buildPath(), listener) {

    override fun getReqName() = "PreUploadVideoRequest"


    override fun writeBody(generator: JsonBodyWriter) {
        // Both fields sit inside a nested req_data object that endObject closes, so the order
        // beginObject, puts, endObject must be kept.
        generator.beginObject("req_data")
        generator.putLong("group_id", builder.groupId)
        generator.putLong("size", builder.size)
        generator.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()

        val response = parser.parseResponse(Resp::class.java)!!
        // Falls back to RespData(), whose aliyun_oss is a fresh default AliyunOSS rather than
        // null, so callers get a non-null object either way.
        return response.respData ?: RespData()
    }


    override fun createEmptyData(): RespData {
        return RespData()
    }


    abstract class PreUploadListener : RequestListener<RespData>()


    class PreUploadBuilder(listener: PreUploadListener
    ) : RequestBuilder<PreUploadVideoRequest>(listener) {

        var groupId: Long? = null
        var size: Long? = null

        override fun createRequest(): PreUploadVideoRequest {
            return PreUploadVideoRequest(this, listener)
        }
    }


    companion object PreUploadUrlFactory {

        private fun buildPath(): String {
            val builder = UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("uploads")
                appendPath("videos")
            }
            return builder.toString()
        }
    }


    class Resp : ApiResponse<RespData>()


    data class RespData internal constructor(
            @SerializedName("aliyun_oss")
            val aliyun_oss: AliyunOSS = AliyunOSS()
    ) : FlagHolder()

}
