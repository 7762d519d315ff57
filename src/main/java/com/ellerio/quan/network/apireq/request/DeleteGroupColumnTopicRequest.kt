/*
 * Deletes one topic from a column inside a group with a DELETE call. The Builder holds the group,
 * column and topic ids plus the listener. createRequest hands the Builder to the private
 * constructor, whose companion buildUrl turns those ids into the path before the ApiRequest base
 * is built. The reply carries no fields that are read here, so readRespData and createEmptyData
 * both end in a bare DeleteGroupData.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import app.cookie.HttpMethod
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener

/**
 * 删除圈子中专栏下的文章
 */
class DeleteGroupColumnTopicRequest private constructor(
    private val builder: Builder,
    listener: RequestListener<*>
) : ApiRequest<DeleteGroupColumnTopicRequest.DeleteGroupData>(HttpMethod.DELETE, buildUrl(builder), listener) {
    companion object {
        /**
         * Runs inside the superclass constructor call, so it can read only the Builder and no
         * instance state. For example, ids 7, 3 and 42 are appended after ApiConfig.baseUrl in the
         * order groups, 7, columns, 3, topics, 42.
         */
        private fun buildUrl(builder: Builder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("groups")
                appendPathLong(builder.groupId)
                appendPath("columns")
                appendPathLong(builder.columnId)
                appendPath("topics")
                appendPathLong(builder.topicId)
            }
            return uri.toString()
        }
    }

    override fun getReqName(): String {
        return "DeleteGroupColumnTopicRequest"
    }

    // no request data

    override fun readRespData(parser: ResponseJsonParser): DeleteGroupData {
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        // A reply without respData falls back to a fresh DeleteGroupData, so this method never
        // returns null.
        return parser.parseResponse(Resp::class.java).respData ?: DeleteGroupData()
    }

    override fun createEmptyData(): DeleteGroupData {
        return DeleteGroupData()
    }

    /* Builder */
    class Builder(
        val groupId: Long,
        val columnId: Long,
        val topicId: Long,
        listener: Listener
    ) : RequestBuilder<DeleteGroupColumnTopicRequest>(listener) {
        /**
         * This is the only way to build the request, because the constructor is private.
         */
        override fun createRequest(): DeleteGroupColumnTopicRequest {
            return DeleteGroupColumnTopicRequest(this, listener)
        }
    }

    /* Response */
    class Resp : ApiResponse<DeleteGroupData>()

    /* Listener */
    abstract class Listener : RequestListener<DeleteGroupData>()

    /* Data */
    class DeleteGroupData : FlagHolder()
}
