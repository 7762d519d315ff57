/*
 * Fetches the sticky question list with a GET to a fixed path under the configured base URL and
 * reads the reply into a list of SkyQuestion. StickyQuestionsBuilder creates the request through
 * the private constructor, and the URL is built in the companion while the ApiRequest superclass
 * is being constructed. readRespData first skips the fields of one JSON object, then parses the
 * rest as a Resp.
 */
package sticky.requests

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.sky.SkyQuestion
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class StickyQuestionsRequest private constructor(
        private val builder: StickyQuestionsBuilder,
        listener: RequestListener<*>
) : ApiRequest<StickyQuestionsRequest.RespData>(HttpMethod.GET, buildUrl(builder), listener) {

    override fun readRespData(parser: ResponseJsonParser): RespData {
        // Skip the fields of the current object before parsing the response
        parser.beginObject()
        // The loop runs until the parser reports the object's end, so an empty object skips
        // nothing.
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()

        val response = parser.parseResponse(Resp::class.java)
        // A missing respData yields a fresh RespData whose questions list is null, so callers get
        // a non-null result but must still null-check questions.
        return response.respData ?: createEmptyData()
    }

    override fun getReqName(): String {
        return "SkyGetStickyQuestionsRequest"
    }

    override fun createEmptyData(): RespData {
        return RespData()
    }

    class Resp : ApiResponse<RespData>()

    data class RespData(
            @SerializedName("questions") val questions: ArrayList<SkyQuestion>? = null
    ): FlagHolder()

    class StickyQuestionsBuilder(listener: StickyQuestionsListener) : RequestBuilder<StickyQuestionsRequest>(listener) {
        override fun createRequest(): StickyQuestionsRequest {
            // The builder hands itself and its listener to the private constructor, which is the
            // only way to create this request.
            return StickyQuestionsRequest(this, listener)
        }
    }

    abstract class StickyQuestionsListener : RequestListener<RespData>()

    /**
     * buildUrl sits in the companion so it can be called in the superclass constructor arguments,
     * before any instance exists.
     */
    companion object StickyQuestionsUrlBuilder {
        /**
         * Build url for request.
         */
        private fun buildUrl(builder: StickyQuestionsBuilder): String {
            // The result is the base URL followed by starry_sky/questions/sticky_questions, and it
            // reads no builder values.
            val uri = UrlBuilder(ApiConfig.baseUrl)
            uri.appendPath("starry_sky")
                    .appendPath("questions")
                    .appendPath("sticky_questions")
            return uri.toString()
        }
    }
}
