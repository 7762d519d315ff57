/*
 * Maps the files attached to a comment or a topic into Room rows, one FilePO per file. Both
 * companion builders copy each file's fields, start the download count at zero, turn the
 * millisecond create time into a DateTime, and set exactly one of the two parent id columns while
 * leaving the other null.
 */
package com.ellerio.quan.topic.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.File
import com.ellerio.quan.data.Topic
import org.joda.time.DateTime
import org.joda.time.Instant

/**
 * A row belongs to a comment or to a topic, and the non-null parent column shows which one.
 */
@Entity
data class FilePO(
        /**
         * 文件 id。
         */
        @PrimaryKey
        @ColumnInfo(name = columnNameFileId)
        var fileId: Long,
        /**
         * 文件名。
         */
        var name: String,
        /**
         * 文件的 hash。
         */
        var hash: String,
        /**
         * 文件大小。
         */
        var size: Long,
        /**
         * 文件下载次数。
         */
        var downloadCount: Int,
        var createTime: DateTime,
        /**
         * 时长。
         */
        var duration: Long?,
        /**
         * 文件所属于的评论 id。如果该字段不为 null，说明该文件所属的父级是评论。
         */
        @ColumnInfo(name = columnNameBelongToCommentId)
        var belongToCommentId: Long?,
        /**
         * 文件所属于的话题 id。如果该字段不为 null，说明该文件所属的父级是话题。
         */
        @ColumnInfo(name = columnNameBelongToTopicId)
        var belongToTopicId: Long?
) {
    companion object {
        /**
         * These names carry a file prefix, while ImagePO's parent columns carry an image prefix. A
         * query that joins both tables therefore gets parent columns that can be told apart.
         */
        const val columnNameFileId = "fileId"
        const val columnNameBelongToCommentId = "fileBelongToCommentId"
        const val columnNameBelongToTopicId = "fileBelongToTopicId"

        /**
         * When comment.files is null, this returns an empty list, the same result as an empty
         * files list. file.id goes through toLong() to become the primary key, so two files with
         * the same id map to the same row key.
         */
        fun findFromComment(comment: Comment): List<FilePO> {
            // createTime is read as epoch milliseconds. For example, 1500 becomes a DateTime 1.5
            // seconds after the epoch, in the default time zone.
            return comment.files?.map { file ->
                FilePO(
                        file.id.toLong(),
                        file.name,
                        file.hash,
                        file.size,
                        0, // 下载次数为 0。
                        Instant.ofEpochMilli(file.createTime).toDateTime(),
                        file.duration,
                        comment.id, // 设置父评论 id。
                        null
                )
            } ?: emptyList()
        }

        /**
         * Works the same way as findFromComment but reads topic.contentFiles. It sets
         * belongToTopicId to topic.id and leaves belongToCommentId null, and a null list gives an
         * empty result.
         */
        fun findFromTopic(topic: Topic): List<FilePO> {
            return topic.contentFiles?.map { file ->
                FilePO(
                        file.id.toLong(),
                        file.name,
                        file.hash,
                        file.size,
                        0, // 下载次数为 0。
                        Instant.ofEpochMilli(file.createTime).toDateTime(),
                        file.duration,
                        null,
                        topic.id // 设置父话题 id。
                )
            } ?: emptyList()
        }
    }
}
