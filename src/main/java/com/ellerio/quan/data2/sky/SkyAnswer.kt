/*
 * Holds an answer as Gson reads it from JSON, with each field bound to its JSON key by
 * @SerializedName. Nested classes describe a voice record that carries a recommended group, whose
 * images each come in up to three sizes.
 */
package com.ellerio.quan.data2.sky

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data.User
import com.ellerio.quan.data2.UTCTime
import java.util.ArrayList

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A key missing
 * from the JSON leaves its field at 0 or null, so callers must null-check status, owner, text and
 * create_time.
 */
data class SkyAnswer(
    @SerializedName("answer_id") var answer_id: Long = 0,
    @SerializedName("status") var status: Status? = null,
    @SerializedName("owner") var owner: User? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("rich_text") var rich_text: String? = null,
    @SerializedName("voice") var voice: String? = null,
    @SerializedName("likes_count") var likes_count: Long = 0,
    @SerializedName("comments_count") var comments_count: Long = 0,
    @SerializedName("create_time") var create_time: UTCTime? = null,
) {

    /**
     * voice_id and length fall back to 0 when absent, so a real 0 cannot be told apart from a
     * missing value.
     */
    data class Voice(
        @SerializedName("voice_id") var voice_id: Long = 0,
        @SerializedName("length") var length: Long = 0,
        @SerializedName("url") var url: String? = null,
        @SerializedName("recommended_group") var recommended_group: RecommendedGroup? = null,
    )

    /**
     * images is null, not an empty list, when the key is missing.
     */
    data class RecommendedGroup(
        @SerializedName("group_id") var group_id: Long = 0,
        @SerializedName("name") var name: String? = null,
        @SerializedName("background_url") var background_url: String? = null,
        @SerializedName("images") var images: ArrayList<Image>? = null,
    )

    /**
     * thumbnail, large and original may each be null independently of the others.
     */
    data class Image(
        @SerializedName("type") var type: String? = null,
        @SerializedName("thumbnail") var thumbnail: SizeUrl? = null,
        @SerializedName("large") var large: SizeUrl? = null,
        @SerializedName("original") var original: SizeUrl? = null,
    )

    /**
     * width and height read as 0 when the JSON omits them.
     */
    data class SizeUrl(
        @SerializedName("width") var width: Long = 0,
        @SerializedName("height") var height: Long = 0,
        @SerializedName("url") var url: String? = null,
    )

}
