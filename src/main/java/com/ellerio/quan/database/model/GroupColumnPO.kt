/*
 * Room entity for one column of a group. fromColumn builds it from a Column DTO, the owning group
 * id and a caller-chosen ordering index.
 */
package com.ellerio.quan.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.ellerio.quan.data2.Column

import org.joda.time.DateTime
import org.joda.time.Instant

@Entity
data class GroupColumnPO(
    @PrimaryKey val id: Long,
    val name: String,
    val coverUrl: String,
    val topicsCount: Long,
    val createTime: DateTime,
    @ColumnInfo(defaultValue = "0")
    val lastTopicAttachTime: DateTime,
    val groupId: Long,
    @ColumnInfo(defaultValue = "0")
    val customIndex: Int
) {
    companion object {
        /**
         * A missing name or cover URL becomes an empty string. Missing statistics or topics_count
         * gives 0. A missing create_time or last_topic_attach_time becomes the epoch instant 0
         * rather than null. The index is stored unchanged as customIndex.
         */
        fun fromColumn(dto: Column, groupId: Long, index: Int): GroupColumnPO {
            return GroupColumnPO(
                id = dto.column_id,
                name = dto.name ?: "",
                coverUrl = dto.cover_url ?: "",
                topicsCount = dto.statistics?.topics_count?.toLong() ?: 0,
                createTime = Instant.ofEpochMilli(dto.create_time?.time() ?: 0)
                    .toDateTime(),
                lastTopicAttachTime = Instant.ofEpochMilli(dto.last_topic_attach_time?.time() ?: 0)
                    .toDateTime(),
                groupId = groupId,
                customIndex = index
            )
        }
    }
}
