/*
 * Fetches the limited topic list of one group with a GET to groups/<groupId>/topics/limit, built
 * as a single path segment string. The reply is read by hand from the stream parser. readRespData
 * walks the top-level object, parses only the topics array into RespData and skips every other
 * field.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.data.Topic
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class GetGroupTopicsLimitRequest private constructor(
        builder: Builder,
        listener: RequestListener<*>)
    : ApiRequest<GetGroupTopicsLimitRequest.RespData>(HttpMethod.GET, buildUri(builder), listener) {

    private val builder = builder

    override fun readRespData(parser: ResponseJsonParser): RespData {
        // Starts from an empty topic list, so a reply without a topics field yields an empty list.
        val responseData = createEmptyData()

        parser.beginObject()
        while (!parser.isObjectEnd) {
            if (parser.currentFieldName() == "topics") {
                // Enters the array before parseTopicList reads its items.
                parser.readArrayStart()
                val topics = parser.parseTopicList()
                // A null list leaves the earlier contents untouched, while a non-null one replaces
                // them. If topics appears twice, only the last one is kept.
                topics?.let {
                    responseData.topics.run {
                        clear()
                        addAll(it)
                    }
                }
            } else {
                parser.skipValue()
            }
        }
        parser.endObject()

        return responseData;
    }

    override fun getReqName() = "GetGroupTopicsLimitRequest"

    override fun createEmptyData(): RespData {
        return RespData()
    }

    class Builder(
            val groupId: Long,
            listener: Listener)
        : RequestBuilder<GetGroupTopicsLimitRequest>(listener) {

        override fun createRequest(): GetGroupTopicsLimitRequest {
            return GetGroupTopicsLimitRequest(this, listener)
        }
    }

    abstract class Listener : RequestListener<RespData>()

    data class RespData(
            val topics: ArrayList<Topic> = arrayListOf())
        : FlagHolder()

    companion object {
        private fun buildUri(builder: Builder): String {
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("groups/${builder.groupId}/topics/limit")

            return uri.toString()
        }
    }
}
