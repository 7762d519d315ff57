package com.ellerio.quan.data

import java.io.Serializable

/**
 * 腾讯 TIM 聊天
 */
data class TIMChat(
    var identifier: String? = null,
    var signature: String? = null,
) : Serializable
