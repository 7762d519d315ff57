/*
 * Saves a group's column settings by sending an HTTP PUT with a title and a list of Long sort
 * values. The SetColumnsBuilder carries the group id, which goes into the URL at construction,
 * plus an optional title and sorts set through its setters before createRequest. The request keeps
 * the builder, and writeBody reads title and sorts from it only when the body is written. The
 * reply is stepped through and mapped to an empty flag holder.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.ApiResponse
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

class SetGroupColumnsRequest private constructor(
    private val builder: SetColumnsBuilder, listener: RequestListener<*>
) : ApiRequest<SetGroupColumnsRequest.SetColumnsRespData>(
    HttpMethod.PUT,
    buildUri(builder),
    listener
) {

    override fun getReqName(): String = "SetGroupColumnsRequest"

    override fun writeBody(gene: JsonBodyWriter) {
        // Both fields are nested under req_data. The endObject below must close it for the body to
        // be a complete JSON object.
        gene.beginObject("req_data")
        gene.putString("title", builder.getTitle())
        gene.putLongArray("sorts", builder.getSorts())
        gene.endObject()
    }

    override fun createEmptyData(): SetColumnsRespData {
        return SetColumnsRespData()
    }

    override fun readRespData(parser: ResponseJsonParser): SetColumnsRespData {
        // Walk through the fields of the current object before handing over to Gson
        parser.beginObject()
        while (!parser.isObjectEnd) {
            parser.skipValue()
        }
        parser.endObject()
        return parser.parseResponse(SetColumnsResponse::class.java).respData ?: SetColumnsRespData()
    }

    companion object {
        private fun buildUri(builder: SetColumnsBuilder) =
            UrlBuilder(ApiConfig.baseUrl).apply {
                // For group 5, the path after the base URL is groups, 5, columns and settings.
                appendPath("groups").appendPathLong(builder.getGroupId()).appendPath("columns")
                    .appendPath("settings")
            }.toString()
    }

    private class SetColumnsResponse : ApiResponse<SetColumnsRespData>()

    class SetColumnsRespData : FlagHolder()

    abstract class SetColumnsListener : RequestListener<SetColumnsRespData>()

    class SetColumnsBuilder(
        private val groupId: Long, listener: SetColumnsListener,
    ) : RequestBuilder<SetGroupColumnsRequest>(listener) {

        fun getGroupId() = groupId

        /**
         * Title and sorts start as null and are not checked here. A request built without calling
         * the setters passes null for both to the body writer.
         */
        private var title: String? = null
        fun getTitle() = title
        fun setTitle(title: String?) {
            this.title = title
        }

        private var sorts: List<Long>? = null
        fun getSorts() = sorts
        fun setSorts(sorts: List<Long>?) {
            this.sorts = sorts
        }

        override fun createRequest() = SetGroupColumnsRequest(this, listener)
    }
}
