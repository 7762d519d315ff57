/*
 * Saves the text that explains a group's scoreboard as a PUT to the dashboard path built from the
 * group id. The Builder carries the group id, which only affects the URL, and the optional
 * description, which only affects the body. createRequest passes the builder and its listener to
 * the private constructor. The URL is built by the companion's create before the request object
 * exists, while writeBody reads the description back from the stored builder when the body is
 * written.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.ApiResult
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import app.cookie.HttpMethod
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener

/**
 * 修改社群排行榜的说明
 */
class DescriptionRequest private constructor(private val builder: Builder, listener: RequestListener<*>) :
    ApiRequest<DescriptionRequest.Response>(HttpMethod.PUT, create(builder), listener) {

    /**
     * groupId is fixed at construction because the URL depends on it; the description can still be
     * changed until the request is created.
     */
    class Builder(val groupId: Long, listener: Callback) : RequestBuilder<DescriptionRequest>(listener) {
        private var description: String? = null

        fun setDescription(description: String?) {
            this.description = description
        }

        fun getDescription(): String? = description

        /**
         * The listener stored by RequestBuilder is passed on unchanged; the Callback type of the
         * constructor parameter guarantees it expects a Response.
         */
        override fun createRequest(): DescriptionRequest = DescriptionRequest(this, listener)
    }

    /**
     * Hands the result on under the name the editor reads it by.
     */
    abstract class Callback : RequestListener<Response>() {
        abstract fun onResponse(result: ApiResult, respData: Response?)

        override fun onResult(result: ApiResult, respData: Response?) {
            onResponse(result, respData)
        }
    }

    /** A saved description carries no data back. */
    class Response : FlagHolder()

    override fun getReqName() = "DescriptionRequest"

    override fun writeBody(writer: JsonBodyWriter) {
        // {"req_data":{"description":...}}
        writer.beginObject("req_data")
        writer.putString("description", builder.getDescription())
        writer.endObject()
    }

    /**
     * Every field of the reply object is skipped, and a fresh empty Response is returned whatever
     * the server sends.
     */
    override fun readRespData(parser: ResponseJsonParser): Response {
        parser.beginObject()
        while (!parser.isObjectEnd()) {
            parser.skipValue()
        }
        parser.endObject()
        return Response()
    }

    override fun createEmptyData(): Response = Response()

    companion object {
        // Lives in the companion because it runs inside the superclass constructor call, before
        // the instance and its builder property are usable.
        private fun create(builder: Builder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            // dashboard/groups/{groupId}/scoreboard/description, beside the scoreboard settings.
            uri.appendPath("dashboard").appendPath("groups").appendPathLong(builder.groupId)
                .appendPath("scoreboard").appendPath("description")
            return uri.toString()
        }
    }
}
