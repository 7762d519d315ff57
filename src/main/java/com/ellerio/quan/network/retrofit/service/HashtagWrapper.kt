/*
 * Response payload holding one OjHashtag under the hashtag key, which stays null when absent.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.objectbox.entity.OjHashtag

/**
 * @see Resp
 */
class HashtagWrapper {
    @JsonProperty("hashtag")
    var hashtag: OjHashtag? = null
}
