package com.ellerio.quan.data2

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Topic所属的群组
 */
data class TopicGroup(

    /**
     * group id
     */
    @JsonProperty("group_id")
    var groupId: Long = 0,

    @JsonProperty("name")
    var name: String = ""
)
