/*
 * Requests a verification code for a phone number with a POST to verify_code2, and sends it
 * without authentication. The country code and phone number are copied from the builder when the
 * request is built. They are written under req_data.phone. On the reply side, only createEmptyData
 * is overridden.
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
 * The builder itself is not kept; only its listener and its two phone fields are taken.
 */
class PostVerifyCode2Request private constructor(
    builder: VerifyCode2RequestBuilder
) : ApiRequest<PostVerifyCode2Request.VerifyCode2Data>(
    method = HttpMethod.POST,
    uri = buildUri(),
    listener = builder.listener
) {

    override fun getReqName(): String = "PostVerifyCode2Request"

    /**
     * authEnabled is set false at construction, before any body is written.
     */
    init {
        authEnabled = false
    }

    /**
     * countryCode may be null, while phoneNumber is required by the builder's non-null type.
     */
    private var countryCode: String? = builder.countryCode
    private var phoneNumber: String = builder.phoneNumber

    override fun writeBody(writer: JsonBodyWriter) {
        writer.run {
            beginObject("req_data")
            beginObject("phone")
            // Nothing checks or fills in a missing countryCode; whatever the builder held is
            // passed to putString unchanged.
            putString("country_code", countryCode)
            putString("phone_number", phoneNumber)
            // The first endObject closes phone and the second closes req_data, giving
            // req_data.phone.country_code and req_data.phone.phone_number.
            endObject()
            endObject()
        }
    }

    override fun createEmptyData(): VerifyCode2Data = VerifyCode2Data()

    class VerifyCode2RequestBuilder(
        val countryCode: String?,
        val phoneNumber: String,
        listener: VerifyCode2Listener
    ) : RequestBuilder<PostVerifyCode2Request>(listener) {

        override fun createRequest(): PostVerifyCode2Request {
            return PostVerifyCode2Request(builder = this)
        }
    }

    abstract class VerifyCode2Listener : RequestListener<VerifyCode2Data>()

    class VerifyCode2Data : FlagHolder()

    companion object {

        // verify_code2
        private fun buildUri(): String = UrlBuilder(ApiConfig.baseUrl).run {
            // The path has no parameters, so every instance targets the same URI.
            appendPath("verify_code2")
            toString()
        }
    }
}
