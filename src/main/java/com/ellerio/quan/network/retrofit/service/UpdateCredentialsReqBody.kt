package com.ellerio.quan.network.retrofit.service

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.obmodel.ObAliyunOSS

/**
 * 更新临时凭证时的请求体
 */
@Keep
class UpdateCredentialsReqBody(
    @JsonProperty("aliyun_oss") val oss: ObAliyunOSS
)
