/*
 * Fetches a brief of the current user's unanswered questions with a GET to
 * users/self/unanswered_questions/brief. The Builder holds only the listener, so the URL has no
 * parameters. readRespData reads the reply by hand, keeping only the unanswered count and the
 * latest unanswered question and skipping all other fields.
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

class GetSelfUnansweredQuestionsBriefRequest private constructor(listener: RequestListener<*>)
    : ApiRequest<GetSelfUnansweredQuestionsBriefRequest.RespData>(HttpMethod.GET, buildUri(), listener) {

    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        val responseData = RespData()

        // Every branch reads or skips the current field's value before isObjectEnd is checked
        // again.
        while (!parser.isObjectEnd) {
            when (parser.currentFieldName()) {
                "unanswered_count" -> {
                    // The scalar is read first and then taken as a Long.
                    parser.readScalar()
                    responseData.unanswered_count = parser.readLong()
                }
                "latest_unanswered_question" -> {
                    // The object start is consumed before parseTopic, which is given null as its
                    // argument.
                    parser.readObjectStart()
                    responseData.latest_unanswered_question = parser.parseTopic(null)
                }
                else -> parser.skipValue()
            }
        }
        parser.endObject()

        return responseData;
    }

    override fun getReqName() = "GetSelfUnansweredQuestionsBriefRequest"

    override fun createEmptyData(): RespData {
        return RespData()
    }

    class Builder(listener: Listener) : RequestBuilder<GetSelfUnansweredQuestionsBriefRequest>(listener) {

        override fun createRequest(): GetSelfUnansweredQuestionsBriefRequest {
            return GetSelfUnansweredQuestionsBriefRequest(listener)
        }
    }

    abstract class Listener : RequestListener<RespData>()

    /**
     * Fields absent from the reply keep these defaults, a count of 0 and a null question, which
     * are the same values createEmptyData returns.
     */
    data class RespData(var unanswered_count: Long = 0,
                        var latest_unanswered_question: Topic? = null)
        : FlagHolder()

    companion object {
        private fun buildUri(): String {
            val builder = UrlBuilder(ApiConfig.baseUrl)
            builder.appendPath("users")
                    .appendPath("self")
                    .appendPath("unanswered_questions")
                    .appendPath("brief")

            return builder.toString()
        }
    }
}
