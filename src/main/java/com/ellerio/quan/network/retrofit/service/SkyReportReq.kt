/*
 * Request body for reporting content. Type defaults to answer and carries an optional answer id.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The type field holds the enum's wire string, not its name. For example,
 * SkyReportType.COMMENT.type gives "comment".
 */
data class SkyReportReq(

    @JsonProperty("type")
    val type: String = SkyReportType.ANSWER.type,

    @JsonProperty("answer_id")
    val answerId: Long? = null
) {

    enum class SkyReportType(val type: String) {
        // 回答
        ANSWER("answer"),

        // 评论
        COMMENT("comment"),

        // 问题
        QUESTION("question");
    }
}
