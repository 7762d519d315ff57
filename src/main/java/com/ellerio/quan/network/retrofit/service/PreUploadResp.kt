/*
 * Holds the aliyun_oss credentials returned before a video upload and on refresh.
 */
package com.ellerio.quan.network.retrofit.service

import com.fasterxml.jackson.annotation.JsonProperty
import com.ellerio.quan.obmodel.ObAliyunOSS

/**
 * 上传默认视频前，获取临时凭证的返回
 */
class PreUploadResp {
    @JsonProperty(required = true, value = "aliyun_oss")
    var aliyunOSS: ObAliyunOSS? = null
}
