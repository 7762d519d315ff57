/*
 * Image model annotated for both Gson and Jackson, so either library reads the same snake_case
 * keys. All fields default to null, so an empty instance can be built and any key may be absent.
 */
package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

data class Image(
        @SerializedName("type")
        @JsonProperty("type")
        var type: String? = null,

        @SerializedName("image_id")
        @JsonProperty("image_id")
        var imageId: Long? = null,

        @SerializedName("thumbnail")
        @JsonProperty("thumbnail")
        var thumbnail: SizeUrl? = null,

        @SerializedName("large")
        @JsonProperty("large")
        var large: SizeUrl? = null,

        @SerializedName("original")
        @JsonProperty("original")
        var original: SizeUrl? = null
) {

}
