package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 便签的创建者
 */
data class NoteOwner(

    /**
     * user id
     */
    @JsonProperty("user_id")
    var userId: Long = 0,

    /**
     * unique id
     */
    @JsonProperty("unique_id")
    var uniqueId: String? = null,

    /**
     * 名称
     */
    @JsonProperty("name")
    var name: String = "",

    /**
     * 头像url
     */
    @JsonProperty("avatar_url")
    var avatarUrl: String = "",

    /**
     * 自我介绍
     */
    @JsonProperty("introduction")
    var introduction: String?,

    /**
     * 地理位置
     */
    @JsonProperty("location")
    var location: String = "",

    /**
     * 是否通过身份认证
     */
    @JsonProperty("verified")
    var verified: Boolean? = null,

    /**
     * 认证介绍
     */
    @JsonProperty("verified_introduction")
    var verifiedIntroduction: String? = null,

    /**
     * 状态
     */
    @JsonProperty("status")
    var status: String? = null
)
