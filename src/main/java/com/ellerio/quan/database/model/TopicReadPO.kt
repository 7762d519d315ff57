/*
 * Room entity keeping one last-read time per topic, with groupId indexed for per-group queries.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity(indices = [Index("groupId")])
data class TopicReadPO(
        @PrimaryKey
        val topicId: Long,
        val groupId: Long,
        val lastReadTime: DateTime)
