/*
 * Room entity linking a column to a topic within a group, keyed by all three ids together.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import com.ellerio.quan.data2.Column

// Topic中Attachment的逻辑关联数据库实体
@Entity(primaryKeys = ["columnId", "topicId", "groupId"])
data class TopicAttachColumnPO(
        val columnId: Long,
        val topicId: Long,
        val groupId: Long,
        val columnTopicsCount: Int
) {
    companion object {
        /**
         * Builds a row from a Column; when statistics is null, the topic count is stored as zero.
         */
        fun fromTopicAttach(dto: Column, topicId: Long, groupId: Long): TopicAttachColumnPO {
            return TopicAttachColumnPO(
                    dto.column_id, topicId, groupId, dto.statistics?.topics_count ?: 0)
        }
    }
}
