package com.ellerio.quan.topic.database

import io.objectbox.annotation.Entity

// 话题最后关闭时间.
@Entity
data class TopicCloseStateEntity(
    var topicId: Long = 0,
    var closeTime: Long = 0 // 关闭时间.
)
