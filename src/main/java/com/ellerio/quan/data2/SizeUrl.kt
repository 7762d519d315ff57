/*
 * One image variant, mapped for both Gson and Jackson. The @field: target places Gson's annotation
 * on the backing field. Missing width and height default to 0, and missing url and size to null.
 */
package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

data class SizeUrl(

    @field:SerializedName("width")
    @JsonProperty("width")
    var width: Long = 0L,

    @field:SerializedName("height")
    @JsonProperty("height")
    var height: Long = 0L,

    @field:SerializedName("url")
    @JsonProperty("url")
    var url: String? = null,

    @field:SerializedName("size")
    @JsonProperty("size")
    var size: Long? = null

)
