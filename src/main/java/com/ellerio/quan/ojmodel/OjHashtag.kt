package com.ellerio.quan.ojmodel

import androidx.compose.runtime.internal.StabilityInferred
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import io.objectbox.annotation.Entity

@StabilityInferred(parameters = 0)
@Entity
class OjHashtag {

    @JsonIgnore
    var dbId: Long = 0

    @JsonIgnore
    var groupId: Long = 0

    @JsonProperty("hashtag_id")
    var hashtagId: Long = 0

    @JsonProperty("title")
    var title: String = ""

    @JsonIgnore
    var showOnTimeline: Boolean = true

    @JsonIgnore
    var ownerUserId: Long = 0

    /**
     * Reads only user_id from the owner object; a missing or non-numeric id leaves the owner at 0.
     */
    @JsonProperty(value = "owner")
    fun parseOwnerUserId(owner: Map<String, Any?>) {
        ownerUserId = (owner["user_id"] as? Number)?.toLong() ?: 0
    }

    @JsonIgnore
    var privileged: Boolean = false

    /**
     * Both flags are set together from the properties object; a missing or non-boolean value
     * gives the default (true for showOnTimeline, false for privileged).
     */
    @JsonProperty("properties")
    fun parseProperties(properties: Map<String, Any?>) {
        showOnTimeline = properties["show_on_timeline"] as? Boolean ?: true
        privileged = properties["privileged"] as? Boolean ?: false
    }
}
