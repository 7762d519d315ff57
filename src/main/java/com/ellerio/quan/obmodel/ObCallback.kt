/*
 * Holds upload callback settings read from JSON under required snake_case keys and saved as an
 * ObjectBox entity, reachable from ObAliyunOSS through its obCallback relation.
 */
package com.ellerio.quan.obmodel

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

@Entity
class ObCallback {
    @Id
    @JsonIgnore
    var dbId: Long = 0

    @JsonProperty(value = "callback_body_type", required = true)
    var callbackBodyType: String = ""

    @JsonProperty(value = "callback_body", required = true)
    var callbackBody: String = ""

    @JsonProperty(value = "callback_host", required = true)
    var callbackHost: String = ""

    @JsonProperty(value = "callback_url", required = true)
    var callbackUrl: String = ""
}
