/*
 * Orders preview topics newest first by reversing the arguments passed to compareValues.
 */
package app.topics.adapter

import com.ellerio.quan.database.model.PreviewTopicPO

/**
 * 按照创建时间倒序排序
 */
internal class CreateTimeComparator : Comparator<PreviewTopicPO> {
    override fun compare(o1: PreviewTopicPO, o2: PreviewTopicPO): Int {
        return compareValues(o2.createTime, o1.createTime)
    }
}
