package com.ellerio.quan.activities

import com.ellerio.quan.data.TaskTopic

/**
 * 封装订阅数量和话题
 */
class TopicSubscriptionInfo(
    val subCount: Long,
    val unSubCount: Long,
    val topic: TaskTopic?
)
