/*
 * Jackson-bound container that maps the "hashtags" JSON array to entity objects.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.objectbox.entity.OjHashtag

class HashtagsWrapper {

    /**
     * Defaults to an empty list, so a missing key still gives callers a non-null list.
     */
    @JsonProperty("hashtags")
    var hashtags: List<OjHashtag> = emptyList()
}
