package com.ellerio.quan.network.retrofit.service

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 上传默认视频前的请求
 */
@Keep
class PreUpload(
    @JsonProperty("group_id") val groupId: Long = 0,
    @JsonProperty("size") val size: Long = 0,
)
