/*
 * Holds an upload target read from JSON (endpoint, bucket, object key, a nested token and
 * callback) and stores it as an ObjectBox entity. Jackson fills the plain nested fields, while the
 * database links them through separate ToOne relations that Jackson skips, and nothing in this
 * class copies one into the other.
 */
package com.ellerio.quan.obmodel

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import io.objectbox.BoxStore
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.relation.ToOne
import kotlin.jvm.Transient

/**
 * 阿里云OSS上传文件临时凭证
 * @see ObFederationToken
 * @see ObCallback
 */
@Entity
@JsonInclude(JsonInclude.Include.NON_NULL)
class ObAliyunOSS {
    @JvmField
    @Transient
    var __boxStore: BoxStore? = null

    /**
     * Local key only, kept out of JSON; 0 marks a record ObjectBox has not yet stored.
     */
    @Id
    @JsonIgnore
    var dbId: Long = 0

    @JsonProperty(value = "federation_token", required = true)
    var federationToken: ObFederationToken? = null

    @JsonIgnore
    lateinit var obFederationToken: ToOne<ObFederationToken>

    @JsonProperty(value = "end_point", required = true)
    var endPoint: String = ""

    @JsonProperty(value = "object_key", required = true)
    var objectName: String = ""

    @JsonProperty(value = "bucket_name", required = true)
    var bucketName: String = ""

    @JsonProperty(value = "callback", required = true)
    var callback: ObCallback? = null

    @JsonIgnore
    lateinit var obCallback: ToOne<ObCallback>
}
