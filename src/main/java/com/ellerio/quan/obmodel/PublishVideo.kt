/*
 * JSON body pairing a video id with its watermark choice, using snake_case keys.
 */
package com.ellerio.quan.obmodel

import com.fasterxml.jackson.annotation.JsonProperty

class PublishVideo {

    @JsonProperty("video_id")
    var videoId: Long = 0L

    @JsonProperty("enable_watermark")
    var enableWatermark: Boolean = false

}
