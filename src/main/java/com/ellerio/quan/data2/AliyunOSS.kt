/*
 * Gson-bound model of an Aliyun OSS target: endpoint, bucket and object key, a nested set of
 * temporary credentials and an optional callback description, each field named by its JSON key.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

data class AliyunOSS(
    @SerializedName("end_point")
    var end_point: String? = null,
    @SerializedName("bucket_name")
    var bucket_name: String? = null,

    @SerializedName("object_key")
    var object_key: String? = null,
    @SerializedName("federation_token")
    var federation_token: FederationToken = FederationToken(),
    @SerializedName("callback")
    var callback: Callback? = null
) {
    /**
     * expiration defaults to a fresh UTCTime, like federation_token above, so neither starts out
     * null.
     */
    data class FederationToken(
        @SerializedName("access_key_id")
        var access_key_id: String? = null,
        @SerializedName("access_key_secret")
        var access_key_secret: String? = null,
        @SerializedName("expiration")
        var expiration: UTCTime = UTCTime(),
        @SerializedName("security_token")
        var security_token: String? = null,
        @SerializedName("signature")
        var signature: String? = null
    )

    /**
     * Every callback field is nullable, and the whole Callback may be absent.
     */
    data class Callback(
        @SerializedName("callback_url")
        var callback_url: String? = null,
        @SerializedName("callback_host")
        var callback_host: String? = null,
        @SerializedName("callback_body")
        var callback_body: String? = null,
        @SerializedName("callback_body_type")
        var callback_body_type: String? = null
    )
}
