/*
 * Room entity for a group and topic's reading count; readTime is the key, so each timestamp holds
 * one row.
 */
package com.ellerio.quan.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.joda.time.DateTime

@Entity(tableName = "reading_count")
data class ReadingCountPO(
    @PrimaryKey
    val readTime: DateTime,
    val groupId: Long,
    val readingCount: Int,
    val topicId: Long
)
