/*
 * Fetches the current user's recycle bin notes with a GET to users/self/recycle_bin/notes and
 * sends end_time and count from the Builder. Unlike the requests that call parseResponse,
 * readRespData opens the object and lets Jackson bind it straight into RespData through the
 * underlying parser. The constructor is private, so Builder.createRequest is the only entry point.
 * buildUrl runs during superclass construction and uses the Builder's values at that moment.
 */
package com.ellerio.quan.network.apireq.request

import api.ApiConfig
import api.FlagHolder
import api.ResponseJsonParser
import api.UrlBuilder
import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.data2.Note
import com.ellerio.quan.data2.UTCTime
import com.ellerio.quan.network.apireq.ApiRequest
import com.ellerio.quan.network.apireq.RequestBuilder
import com.ellerio.quan.network.apireq.RequestListener
import app.cookie.HttpMethod

/**
 * 获取我的回收站笔记列表
 */
class GetMyRecycleBinNotesRequest
private constructor(
    private val builder: Builder, listener: RequestListener<*>,
) : ApiRequest<GetMyRecycleBinNotesRequest.RespData>(
    HttpMethod.GET,
    buildUrl(builder),
    listener
) {

    override fun readRespData(parser: ResponseJsonParser): RespData {
        parser.beginObject()
        val data = parser.parser.readValueAs(RespData::class.java)

        //读取数据后手动前进到下一个token
        parser.parser.nextToken()

        return data ?: createEmptyData()
    }

    override fun getReqName(): String = "GetMyRecycleBinNotesRequest"
    override fun createEmptyData(): RespData = RespData()

    abstract class Listener : RequestListener<RespData>()

    data class RespData(@JsonProperty("notes") var notes: ArrayList<Note>? = null) : FlagHolder()

    class Builder(listener: Listener) : RequestBuilder<GetMyRecycleBinNotesRequest>(listener) {
        // Left null unless set, and converted with UTCTime.toStrUTCTime to form the end_time
        // value.
        var endTime: Long? = null
        // Sent as count even when left at 0.
        var count: Long = 0

        override fun createRequest(): GetMyRecycleBinNotesRequest = GetMyRecycleBinNotesRequest(this, listener)
    }

    companion object UrlFactory {
        private fun buildUrl(builder: Builder): String {
            UrlBuilder(ApiConfig.baseUrl).apply {
                appendPath("users")
                appendPath("self")
                appendPath("recycle_bin")
                appendPath("notes")
                appendString("end_time", UTCTime.toStrUTCTime(builder.endTime))
                appendLong("count", builder.count)
                return toString()
            }
        }
    }
}
