/*
 * Defines the Room table row for one comment and builds it from the Comment model. The owner and
 * repliee members are flattened into prefixed columns of the same row. Images and files are kept
 * in separate tables and linked back through commentId.
 */
package com.ellerio.quan.topic.database

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ellerio.quan.data.Comment
import org.joda.time.DateTime
import org.joda.time.Instant

@Entity
data class CommentBasicPO(
    // @see [columnNameCommentId]
    @PrimaryKey @ColumnInfo(name = columnNameCommentId)
    var commentId: Long,
    var topicId: Long,
    var parentId: Long?,
    var createTime: DateTime,
    @Embedded(prefix = "owner")
    var owner: EmbeddedCommentMember,
    var text: String,
    @Embedded(prefix = "repliee")
    var repliee: EmbeddedCommentMember?,
    var likesCount: Int,
    var rewardsCount: Int,
    var isRewarded: Boolean,
    var isLiked: Boolean,
    var repliesCount: Int
) {
    companion object {
        const val columnNameCommentId = "commentId"

        fun fromComment(topicId: Long, comment: Comment): CommentBasicPO {
            // fromMember takes a non-null Member, so rows built here always have a repliee.
            // createTime is read as epoch milliseconds and placed in the default time zone.
            return CommentBasicPO(
                comment.id.toLong(),
                topicId,
                comment.parentCommentId,
                Instant.ofEpochMilli(comment.createTime).toDateTime(),
                EmbeddedCommentMember.fromMember(comment.owner),
                comment.text,
                EmbeddedCommentMember.fromMember(comment.repliee),
                comment.likeCount.toInt(),
                comment.rewardsCount.toInt(),
                comment.isRewarded,
                comment.isLiked,
                comment.repliesCount.toInt()
            )
        }
    }
}
