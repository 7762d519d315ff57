/*
 * Gson model of a topic. The type field selects the kind of topic, and at most the matching
 * payload among talk, task, question or solution is expected to be filled.
 */
package com.ellerio.quan.data2

import com.google.gson.annotations.SerializedName

class GsonTopic() {

    /**
     * Each constant maps to a JSON type string. For example, "q&a" becomes QA, whose payload is
     * the question field.
     */
    enum class Type(val type: String) {
        @SerializedName("talk")
        TALK("talk"),

        @SerializedName("q&a")
        QA("q&a"),

        @SerializedName("task")
        TASK("task"),

        @SerializedName("solution")
        SOLUTION("solution")
    }

    // 动态theme
    @SerializedName("type")
    var type: Type? = null

    @SerializedName("topic_id")
    var id: Long = 0

    @SerializedName("talk")
    var talk: Talk? = null

    // for theme:task
    @SerializedName("task")
    var task: Task? = null

    // for theme:q&a
    @SerializedName("question")
    var question: Question? = null

    @SerializedName("solution")
    var solution: Solution? = null

    @SerializedName("create_time")
    var createTime: UTCTime? = null
}
