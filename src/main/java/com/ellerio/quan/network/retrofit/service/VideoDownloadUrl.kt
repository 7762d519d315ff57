/*
 * Jackson-bound holder for a video download link.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

class VideoDownloadUrl {

    /**
     * Empty string when "url" is missing.
     */
    @JsonProperty("url")
    var url: String = ""
}
