/*
 * Fetches a group's monthly digest topics with a GET to groups/{group_id}/topics/monthly_digests.
 * The builder supplies only the group id, which is used once to build the URI during construction.
 * readRespData walks the reply object one field at a time. It keeps increased_digests_count and
 * topics and skips every other field, so unknown fields never stop parsing.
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

class GetGroupMonthlyDigestsTopicsRequest private constructor(
    private val builder: MonthlyDigestsRequestBuilder,
    listener: RequestListener<*>
) : ApiRequest<GetGroupMonthlyDigestsTopicsRequest.RespData>(
    HttpMethod.GET,
    buildUri(builder),
    listener
) {

    override fun getReqName(): String = "GetGroupMonthlyDigestsTopicsRequest"

    override fun readRespData(parser: ResponseJsonParser): RespData {
        val respData: RespData = RespData()
        parser.beginObject()
        // Each branch must consume exactly one field's value; a branch that failed to advance the
        // parser would keep this loop spinning on the same field.
        while (!parser.isObjectEnd()) {
            val fieldName: String? = parser.currentFieldName()
            if (fieldName == "increased_digests_count") {
                parser.readScalar()
                // If the field is absent, the count keeps its default of 0.
                respData.increased_digests_count = parser.readLong()
            } else if (fieldName == "topics") {
                parser.readArrayStart()
                // topics is replaced only when parseTopicList returns a list, and it is copied
                // into an ArrayList to match the field type; otherwise it stays null.
                parser.parseTopicList()?.let { respData.topics = ArrayList(it) }
            } else {
                parser.skipValue()
            }
        }
        parser.endObject()
        return respData
    }

    override fun createEmptyData(): RespData = RespData()

    /**
     * These defaults are also what createEmptyData returns, so callers see 0 and null both for
     * missing fields and for an empty result.
     */
    data class RespData(
        var increased_digests_count: Long = 0,
        var topics: ArrayList<Topic>? = null
    ) : FlagHolder()

    class MonthlyDigestsRequestBuilder(
        val groupId: Long,
        listener: MonthlyDigestsListener
    ) : RequestBuilder<GetGroupMonthlyDigestsTopicsRequest>(listener) {

        override fun createRequest(): GetGroupMonthlyDigestsTopicsRequest {
            return GetGroupMonthlyDigestsTopicsRequest(
                builder = this,
                listener = listener
            )
        }
    }

    abstract class MonthlyDigestsListener : RequestListener<RespData>()

    companion object {

        // groups/{group_id}/topics/monthly_digests
        private fun buildUri(builder: MonthlyDigestsRequestBuilder): String =
            UrlBuilder(ApiConfig.baseUrl).run {
                appendPath("groups")
                    .appendPathLong(builder.groupId)
                    .appendPath("topics")
                    .appendPath("monthly_digests")
                toString()
            }
    }
}
