/*
 * Holds temporary credential fields read from JSON under required snake_case keys, with the
 * expiration kept as raw text rather than a parsed time, and saves them as an ObjectBox entity
 * that ObAliyunOSS reaches through its obFederationToken relation.
 */
package com.ellerio.quan.obmodel

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObFederationToken {
    @Id
    @JsonIgnore
    var dbId: Long = 0

    @JsonProperty(value = "security_token", required = true)
    var securityToken: String = ""

    @JsonProperty(value = "expiration", required = true)
    var expiration: String = ""

    @JsonProperty(value = "access_key_secret", required = true)
    var accessKeySecret: String = ""

    @JsonProperty(value = "access_key_id", required = true)
    var accessKeyId: String = ""

    @JsonProperty(value = "signature", required = true)
    var signature: String = ""
}
