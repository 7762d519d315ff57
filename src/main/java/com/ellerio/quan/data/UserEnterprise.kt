package com.ellerio.quan.data

import java.io.Serializable

/**
 * 用户企业信息
 */
data class UserEnterprise(
    var enterpriseName: String? = null,

    /**
     * 关联时间
     */
    var associatedTime: Long = 0L,
    /**
     * 数量
     */
    var amount: Long = 0L,
) : Serializable
