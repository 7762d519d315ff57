/*
 * Room entity storing one note comment as a row, with the commenter's and the reply target's
 * details flattened into columns; the noteId index supports lookups of a note's comments.
 */
package com.ellerio.quan.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import org.joda.time.Instant

/**
 * Only commentId is the primary key; parentCommentId and the repliee columns are nullable, the
 * repliee columns default to NULL and isLocalCreate defaults to false.
 */
@Entity(indices = [Index("noteId")])
data class NoteCommentPO(
    @PrimaryKey val commentId: Long,
    val parentCommentId: Long?,
    val noteId: Long,
    val text: String,
    val createTime: Instant,
    val liked: Boolean,

    // 评论者信息
    val ownerId: Long,
    val ownerName: String,
    val ownerAvatarUrl: String,
    val ownerLocation: String,

    // 评论的点赞数量
    val likesCount: Long,

    // 评论的回复数量
    val repliesCount: Long,

    // 是否是自己本地创建的，并没有上传服务器
    @ColumnInfo(defaultValue = "false")
    var isLocalCreate: Boolean = false,

    // 回复的目标用户
    @ColumnInfo(defaultValue = "NULL")
    val replieeId: Long?,
    @ColumnInfo(defaultValue = "NULL")
    val replieeName: String?,
    @ColumnInfo(defaultValue = "NULL")
    val replieeAvatarUrl: String?,
    @ColumnInfo(defaultValue = "NULL")
    val replieeLocation: String?
)
