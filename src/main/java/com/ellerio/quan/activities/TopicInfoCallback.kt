/*
 * Binds a callback to one ColumnTopicInfoPO, giving a no-argument function that later calls it
 * with that stored topic.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.database.model.ColumnTopicInfoPO

/**
 * 将入参为topicInfo的回调方法转为无参数的
 */
class TopicInfoCallback(
    private val callback: (ColumnTopicInfoPO) -> Unit,
    private val topicInfo: ColumnTopicInfoPO
) : () -> Unit {
    override fun invoke() {
        callback(topicInfo)
    }
}
