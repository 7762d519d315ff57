package com.ellerio.quan.activities

import androidx.annotation.DrawableRes

/**
 * 封装续费的相关信息
 */
data class RenewDialogInfo(
    val title: String,
    @DrawableRes val mipmap: Int,
    val desc1: String,
    val desc2: String,
    val btnText: String
)
