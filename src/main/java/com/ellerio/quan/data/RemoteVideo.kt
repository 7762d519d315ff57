/*
 * Video description, mapped by Jackson and serializable, identified by video_id.
 */
package com.ellerio.quan.data

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable

class RemoteVideo(
    @JsonProperty("video_id")
    var videoId: Long? = null,
    @JsonProperty("cover")
    var cover: Cover = Cover(),
    @JsonProperty("size")
    var size: Long = 0,
    @JsonProperty("duration")
    var duration: Long = 0,
) : Serializable {
    /**
     * Returns this object only when videoId is set, and null otherwise, so callers can drop
     * entries that lack an id.
     */
    fun build(): RemoteVideo? {
        if (videoId == null) {
            return null
        }
        return this
    }
}
