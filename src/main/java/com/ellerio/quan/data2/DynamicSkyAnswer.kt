package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.Instant

/**
 * 动态星空的回答
 */
data class DynamicSkyAnswer(
        /**
         * 作者信息
         */
        @JsonProperty("owner")
        var owner: DynamicSkyOwner? = null,
        /**
         * 文本
         */
        @JsonProperty("text")
        var content: String? = null,
        /**
         * 收获多少赞
         */
        @JsonProperty("likes_count")
        var likesCount: Long = 0L,
        /**
         * 收到多少评论
         */
        @JsonProperty("comments_count")
        var commentsCount: Long = 0L,
        /**
         * 回答的Id
         */
        @JsonProperty("answer_id")
        var answerId: Long? = null,
        /**
         * 详情页URL
         */
        @JsonProperty("detail_url")
        var detailUrl: String = "https://app.example/starry_sky/mweb/index.html",
        /**
         * 用于分享出去的详情页URL
         */
        @JsonProperty("share_url")
        var shareUrl: String = "https://app.example/starry_sky/mweb/index.html",
        /**
         * 创建时间
         */
        @JsonProperty("create_time")
        var createTime: Instant = Instant.ofEpochMilli(0L)
)
