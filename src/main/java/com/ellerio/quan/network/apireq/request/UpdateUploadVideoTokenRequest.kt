/*
 * Sends Aliyun OSS upload details for video to tokens/sts_token with PUT and reads back an
 * AliyunOSS object. The Builder holds an optional AliyunOSS value, and writeBody serializes it
 * field by field under req_data. readRespData drains the reply from the stream parser, and
 * parseResponse then maps it into Resp. When the reply has no respData, a RespData holding a
 * default AliyunOSS is returned.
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

/**
 * 上传视频到阿里云 OSS 的 Token
 */
class UpdateUploadVideoTokenRequest private constructor(
        builder: Builder,
        listener: RequestListener<*>)
    : ApiRequest<UpdateUploadVideoTokenRequest.RespData>(HttpMethod.PUT, buildUri(), listener) {

    /**
     * Kept so writeBody can read aliyunOss.
     */
    private val builder = builder

    override fun writeBody(gene: JsonBodyWriter) {
        gene.beginObject("req_data")

        // With no aliyunOss set, the body is only an empty req_data object.
        builder.aliyunOss?.let { aliyunOss ->
            gene.beginObject("aliyun_oss")
            gene.putString("end_point", aliyunOss.end_point)
            gene.putString("bucket_name", aliyunOss.bucket_name)
            gene.putString("object_key", aliyunOss.object_key)
            // The federation_token fields are nested one level deeper, inside aliyun_oss.
            gene.beginObject("federation_token")
            gene.putString("access_key_id", aliyunOss.federation_token.access_key_id)
            gene.putString("access_key_secret", aliyunOss.federation_token.access_key_secret)
            // The expiration is converted with strUTCTime, and a null expiration passes null to
            // putString.
            gene.putString("expiration", aliyunOss.federation_token.expiration?.strUTCTime())
            gene.putString("security_token", aliyunOss.federation_token.security_token)
            gene.putString("signature", aliyunOss.federation_token.signature)
            // This and the next endObject close federation_token and then aliyun_oss, before the
            // final one closes req_data.
            gene.endObject()
            gene.endObject()
        }

        gene.endObject()
    }

    override fun readRespData(parser: ResponseJsonParser): RespData {
        // 字段全部跳过，响应数据交由 gsonParser 解析
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()

        // A missing respData falls back to a RespData holding a default AliyunOSS.
        val resp = parser.parseResponse(Resp::class.java)
        return resp.respData ?: RespData()
    }

    override fun getReqName() = "UpdateUploadVideoTokenRequest"

    override fun createEmptyData(): RespData {
        return RespData()
    }

    class Builder(listener: Listener) : RequestBuilder<UpdateUploadVideoTokenRequest>(listener) {

        var aliyunOss: AliyunOSS? = null

        override fun createRequest(): UpdateUploadVideoTokenRequest {
            return UpdateUploadVideoTokenRequest(this, listener)
        }
    }

    abstract class Listener : RequestListener<RespData>()

    class Resp : ApiResponse<RespData>()

    data class RespData(
            @SerializedName("aliyun_oss")
            var aliyun_oss: AliyunOSS = AliyunOSS())
        : FlagHolder()

    companion object {
        private fun buildUri(): String {
            val builder = UrlBuilder(ApiConfig.baseUrl)
            builder.appendPath("tokens")
                    .appendPath("sts_token")

            return builder.toString()
        }
    }
}
