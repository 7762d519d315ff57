/*
 * ObjectBox entity for a hashtag that Jackson fills from JSON. hashtag_id and title map straight
 * to fields, while the nested owner and properties objects are flattened by setter methods into
 * plain fields. dbId and groupId are ignored by JSON.
 */
package com.ellerio.quan.objectbox.entity

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty

import io.objectbox.annotation.Entity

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

    @JsonProperty("owner")
    fun parseOwnerUserId(owner: Map<String, Any?>) {
        // A missing user_id or a value that is not a number gives 0, and any Number (for example
        // an Int 42) is widened to Long.
        ownerUserId = (owner["user_id"] as? Number)?.toLong() ?: 0
    }

    @JsonIgnore
    var ownerUserId: Long = 0

    /**
     * Keys that are absent or not Boolean fall back to the same defaults the fields start with.
     */
    @JsonProperty("properties")
    fun parseProperties(properties: Map<String, Any?>) {
        //默认为true
        showOnTimeline = properties["show_on_timeline"] as? Boolean ?: true
        //默认为false
        privileged = properties["privileged"] as? Boolean ?: false
    }

    @JsonIgnore
    var showOnTimeline = true

    @JsonIgnore
    var privileged = false
}
