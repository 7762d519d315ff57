/*
 * Flattens a RemoteVideo and its cover's width, height and URL into one immutable value that other
 * records can embed.
 */
package com.ellerio.quan.database.model

import com.ellerio.quan.data.RemoteVideo

data class EmbeddedVideo(
    val videoId: Long,
    val coverWidth: Long,
    val coverHeight: Long,
    val coverUrl: String,
    val size: Long,
    val secondDuration: Long
) {
    companion object {
        /**
         * A null videoId becomes 0. The duration is copied as-is into secondDuration, with no unit
         * conversion.
         */
        fun fromVideo(remoteVideo: RemoteVideo): EmbeddedVideo {
            return EmbeddedVideo(
                videoId = remoteVideo.videoId ?: 0,
                coverWidth = remoteVideo.cover.width,
                coverHeight = remoteVideo.cover.height,
                coverUrl = remoteVideo.cover.url,
                size = remoteVideo.size,
                secondDuration = remoteVideo.duration
            )
        }
    }
}
