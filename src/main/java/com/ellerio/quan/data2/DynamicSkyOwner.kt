package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 动态星空的作者
 */
data class DynamicSkyOwner(
        /**
         * 用户ID
         */
        @JsonProperty("user_id")
        var userId: Long? = null,
        /**
         * 用户名字
         */
        @JsonProperty("name")
        var name: String? = null,
        /**
         * 用户头像url
         */
        @JsonProperty("avatar_url")
        var avatarUrl: String? = null
)
