/*
 * Asks for the ids of the user's groups that can be upgraded with a GET to
 * groups/upgradable_groups, which takes no parameters. Unlike the other requests, the constructor
 * is public, but Builder.createRequest still passes itself in. buildUrl ignores the builder's
 * contents. readRespData drops the current object's fields and then reads the response as Resp.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

//获取用户可升级的群组
class GetUpgradableGroupsRequest(
    private val builder: Builder,
    listener: RequestListener<*>,
) : ApiRequest<GetUpgradableGroupsRequest.RespData>(
    HttpMethod.GET,
    buildUrl(builder),
    listener
) {

    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        // The loop runs until the object's closing token, which endObject then consumes.
        while (!parser.isObjectEnd()) {//先跳过对象内的所有字段
            parser.skipValue()
        }
        parser.endObject()

        val resp = parser.parseResponse(Resp::class.java)
        return resp.respData ?: createEmptyData()// respData可能为null
    }

    override fun createEmptyData(): RespData = RespData()
    override fun getReqName(): String = "GetUpgradableGroupsRequest"

    abstract class Listener : RequestListener<RespData>()


    data class RespData(
        @SerializedName("group_ids") var groupIds: List<Long> = arrayListOf()
    ) : FlagHolder()

    class Builder(listener: Listener) : RequestBuilder<GetUpgradableGroupsRequest>(listener) {

        override fun createRequest(): GetUpgradableGroupsRequest =
            GetUpgradableGroupsRequest(this, listener)
    }

    companion object UrlFactory {
        private fun buildUrl(builder: Builder): String {
            UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("groups")
                appendPath("upgradable_groups")
                return toString()
            }
        }
    }

    class Resp : ApiResponse<RespData>()
}
