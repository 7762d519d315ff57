package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * 便签的用户特定信息
 */
data class NoteUserSpecific(

    /**
     * 是否点赞
     */
    @JsonProperty("liked")
    var liked: Boolean = false

)
