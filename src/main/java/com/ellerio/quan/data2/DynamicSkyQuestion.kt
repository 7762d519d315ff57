package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 动态星空的问题
 */
data class DynamicSkyQuestion(
        /**
         * 问题的Id
         */
        @JsonProperty("question_id")
        var questionId: Long? = null,
        /**
         * 标题
         */
        @JsonProperty("title")
        var title: String? = null,
        /**
         * 文本
         */
        @JsonProperty("text")
        var content: String? = null,
        /**
         * 作者信息
         */
        @JsonProperty("owner")
        var owner: DynamicSkyOwner? = null
)
