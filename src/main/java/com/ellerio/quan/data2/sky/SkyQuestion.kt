/*
 * Holds one question parsed from JSON by Gson. Each property's @SerializedName gives its exact
 * JSON key, and every property has a default, so a missing key leaves 0 or null. The nested
 * Answerer records fill both answerer lists, while status, users, time and the recommended answer
 * come from their own types.
 */
package com.ellerio.quan.data2.sky

import com.google.gson.annotations.SerializedName
import com.ellerio.quan.data.User
import com.ellerio.quan.data2.UTCTime

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor
 * on the JVM.
 */
data class SkyQuestion(
        @SerializedName("question_id")
        var question_id: Long = 0,
        @SerializedName("status")
        var status: Status? = null,
        @SerializedName("owner")
        var owner: User? = null,
        @SerializedName("answerer")
        var answerer: User? = null,
        @SerializedName("title")
        var title: String? = null,
        @SerializedName("text")
        var text: String? = null,
        @SerializedName("answers_count")
        var answers_count: Long = 0L,
        @SerializedName("create_time")
        var create_time: UTCTime? = null,
        @SerializedName("recommended_answer")
        var recommended_answer: SkyAnswer? = null,
        @SerializedName("outstanding_answerers")
        var outstanding_answerers: ArrayList<Answerer>? = null,
        @SerializedName("answerers")
        var answerers: ArrayList<Answerer>? = null
) {

    /**
     * Lightweight answerer entry; user_id stays 0 when the key is absent.
     */
    data class Answerer(
            @SerializedName("user_id")
            var user_id: Long = 0L,
            @SerializedName("name")
            var name: String? = null,
            @SerializedName("avatar_url")
            var avatar_url: String? = null
    )

}
