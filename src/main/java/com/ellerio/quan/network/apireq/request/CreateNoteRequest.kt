/*
 * Builds a single request that either creates a note or edits one, depending on whether the
 * builder carries a note id. With an id it sends PUT to notes/{id}, and without one it sends POST
 * to notes. The request keeps a reference to its builder rather than copying fields, so writeBody
 * reads text and reference as they are when the body is written. The reply's note is bound by
 * Jackson into RespData.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.JsonBodyWriter
import api.ResponseJsonParser
import api.UrlBuilder
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data2.Note
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * noteId is a val fixed when the builder is made, so the method and URI chosen here always agree:
 * null gives POST notes, 42 gives PUT notes/42.
 */
class CreateNoteRequest private constructor(
    private val builder: CreateNoteRequestBuilder,
    listener: RequestListener<*>
) : ApiRequest<CreateNoteRequest.RespData>(
    method = if (builder.noteId != null) HttpMethod.PUT else HttpMethod.POST,
    uri = buildUri(builder),
    listener = listener
) {

    override fun getReqName(): String = "CreateNoteRequest"

    override fun writeBody(writer: JsonBodyWriter) {
        writer.beginObject("req_data")
        writer.putString("text", builder.text)
        // 创建笔记时需要填写笔记引用的信息，后续修改笔记就无需填写笔记引用的信息。
        if (builder.noteId == null) {
            // When reference was never set, both putString and putLong receive null here rather
            // than the block being skipped.
            writer.beginObject("reference")
                .putString("text", builder.reference?.text)
                .putLong("topic_id", builder.reference?.topic_id)
                .endObject()
        }
        writer.endObject()
    }

    /**
     * Reference's Gson annotations play no part in this round trip, since writeBody names its keys
     * by hand and only RespData is bound here.
     */
    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        val respData = parser.parser.readValueAs(RespData::class.java)
        // Moves the parser on from the last token that the binding consumed, so parsing after this
        // method does not start inside the note object.
        parser.parser.nextToken()
        // A null from the binding, such as a JSON null value, falls back to an empty RespData with
        // a null note.
        return respData ?: createEmptyData()
    }

    override fun createEmptyData(): RespData = RespData()

    class CreateNoteRequestBuilder(
        val noteId: Long?,
        listener: CreateNoteListener
    ) : RequestBuilder<CreateNoteRequest>(listener = listener) {
        // Both fields are mutable, and whatever is set before writeBody runs ends up in the body,
        // even if it is set after createRequest.
        var text: String? = null
        var reference: Reference? = null

        override fun createRequest(): CreateNoteRequest {
            return CreateNoteRequest(
                builder = this,
                listener = listener
            )
        }
    }

    abstract class CreateNoteListener : RequestListener<RespData>()

    data class RespData(
        @JsonProperty("note")
        var note: Note? = null
    ) : FlagHolder()

    data class Reference(
        @SerializedName("text")
        var text: String? = null,

        @SerializedName("topic_id")
        var topic_id: Long? = null
    )

    companion object {

        // ///////////////////////////////////////////////////////////////////////////////////////
        // object, static, and constants.
        // ///////////////////////////////////////////////////////////////////////////////////////

        // notes 或 notes/{note_id}
        private fun buildUri(builder: CreateNoteRequestBuilder) : String = UrlBuilder(ApiConfig.baseUrl).run {
            appendPath("notes")
            if (builder.noteId != null) appendPathLong(builder.noteId)
            toString()
        }
    }
}
