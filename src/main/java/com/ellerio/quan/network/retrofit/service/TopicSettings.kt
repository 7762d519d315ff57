/*
 * Request payload for changing topic settings.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The property enableTask serializes as "enabled_task". A null value means the flag is left unset.
 */
class TopicSettings(

    @JsonProperty("enabled_task")
    var enableTask: Boolean? = null
)
