/*
 * PUTs a topic's hashtag ids and annotation to topics/{topicId}/hashtags_and_annotation and
 * returns the topic from the reply. TopicHashtagsBuilder holds the topic id for the URL, plus
 * hashtags and annotation. writeBody reads those two from the same builder object when the body is
 * written. Unlike the no-field replies elsewhere, readRespData reads the response itself: it looks
 * for a "topic" object, parses it with parseTopic and never calls parseResponse.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class SetTopicHashtagsAndAnnotationRequest private constructor(
        private val builder: TopicHashtagsBuilder,
        listener: RequestListener<*>)
    : ApiRequest<SetTopicHashtagsAndAnnotationRequest.TopicHashtagsData>(
        HttpMethod.PUT,
        buildPath(builder),
        listener) {

    companion object {

        private fun buildPath(builder: TopicHashtagsBuilder): String {
            val urlBuilder = UrlBuilder(ApiConfig.baseUrl)
            urlBuilder.appendPath("topics").appendPathLong(builder.topicId).appendPath("hashtags_and_annotation")
            return urlBuilder.toString()
        }
    }

    /**
     * Both values go inside req_data, with hashtags as an array of longs under "hashtags" and the
     * text under "annotation".
     */
    override fun writeBody(gene: JsonBodyWriter) {
        gene.beginObject("req_data")
        gene.putLongArray("hashtags", builder.hashtags)
        gene.putString("annotation", builder.annotation)
        gene.endObject()
    }

    /**
     * The result is built directly. If no "topic" field arrives, topic stays null, and a repeated
     * field overwrites the earlier one.
     */
    override fun readRespData(parser: ResponseJsonParser): TopicHashtagsData {
        val data = TopicHashtagsData()
        parser.beginObject()
        while (!parser.isObjectEnd) {
            val fieldName = parser.currentFieldName()
            if (fieldName == "topic") {
                parser.readObjectStart()
                data.topic = parser.parseTopic(null)
            } else {
                // Other fields are skipped so the loop moves on to the next field name.
                parser.skipValue()
            }
        }
        parser.endObject()
        return data
    }

    override fun getReqName(): String {
        return "SetTopicHashtagsAndAnnotationRequest"
    }

    override fun createEmptyData(): TopicHashtagsData {
        return TopicHashtagsData()
    }

    /**
     * createRequest fixes topicId into the URL. hashtags and annotation stay on the builder, which
     * the request keeps and reads later.
     */
    class TopicHashtagsBuilder(val topicId: Long,
                               listener: TopicHashtagsListener)
        : RequestBuilder<SetTopicHashtagsAndAnnotationRequest>(listener) {

        var hashtags: List<Long>? = null
        var annotation: String? = null

        override fun createRequest(): SetTopicHashtagsAndAnnotationRequest {
            return SetTopicHashtagsAndAnnotationRequest(this, listener)
        }
    }

    abstract class TopicHashtagsListener : RequestListener<TopicHashtagsData>()

    /**
     * topic is a var so readRespData can set it after construction, and the annotation names its
     * JSON key.
     */
    class TopicHashtagsData(@SerializedName("topic") var topic: Topic? = null) : FlagHolder()
}
