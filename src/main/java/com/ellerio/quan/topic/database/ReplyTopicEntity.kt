package com.ellerio.quan.topic.database

import io.objectbox.annotation.Entity

@Entity
data class ReplyTopicEntity(
        var topicId: Long = 0,
        var text: String? = null,
        var image: String? = null,
        var file: String? = null,
        var useOrigin: Boolean = false)
