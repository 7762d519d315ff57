/*
 * Builds a PUT that changes a topic's digested and sticky flags. Builder takes the topic id and a
 * SetTopicBuilderBase listener, and setDigested and setSticky record the two flags. createRequest
 * passes the builder to the private constructor. That constructor fixes the URL from the topic id
 * and keeps the builder for writeBody. writeBody writes both flags inside a req_data object.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * PUT to topics/{topicId} that sets a topic's digested and/or sticky flag. Only the flags set on
 * the builder go into the body.
 */
class SetTopicRequest private constructor(
        private val builder: Builder,
        listener: RequestListener<*>)
    : ApiRequest<SetTopicRequest.SetTopicResponse>(
        HttpMethod.PUT,
        buildPath(builder.topicId),
        listener) {

    companion object {
        private fun buildPath(topicId: Long): String {
            val urlBuilder = UrlBuilder(ApiConfig.baseUrl)
            // For example, topicId 15 gives topics/15 under the configured base URL.
            urlBuilder.appendPath("topics").appendPathLong(topicId)
            return urlBuilder.toString()
        }
    }

    override fun writeBody(gene: JsonBodyWriter) {
        gene.beginObject("req_data")
        // Both flags are read from the builder when the body is written; a flag never set is
        // passed as null.
        gene.putBoolean("digested", builder.digested)
        gene.putBoolean("sticky", builder.sticky)
        gene.endObject()
    }

    override fun getReqName(): String {
        return "SetTopicRequest"
    }

    override fun createEmptyData(): SetTopicResponse {
        return SetTopicResponse()
    }

    class Builder(val topicId: Long, listener: SetTopicBuilderBase)
        : RequestBuilder<SetTopicRequest>(listener) {

        /**
         * Null until setDigested is called; the private setter means only setDigested can change
         * it.
         */
        var digested: Boolean? = null
            private set
        /**
         * Null until setSticky is called; once set it cannot be cleared back to null, because
         * setSticky takes a non-null Boolean.
         */
        var sticky: Boolean? = null
            private set

        fun setDigested(digested: Boolean) {
            this.digested = digested
        }

        fun setSticky(sticky: Boolean) {
            this.sticky = sticky
        }

        override fun createRequest(): SetTopicRequest {
            return SetTopicRequest(this, listener)
        }
    }

    abstract class SetTopicBuilderBase : RequestListener<SetTopicResponse>()

    class SetTopicResponse : FlagHolder()
}
