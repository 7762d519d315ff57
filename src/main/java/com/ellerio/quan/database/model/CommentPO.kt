/*
 * Turns a domain Comment into a Room row keyed by commentId, with topicId supplied by the caller.
 * The owner and repliee members are flattened into columns under the prefixes "owner" and
 * "repliee", so their fields don't clash. The images and files columns are nullable lists.
 */
package com.ellerio.quan.database.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ellerio.quan.data.Comment
import org.joda.time.DateTime
import org.joda.time.Instant

@Entity
data class CommentPO(
    @PrimaryKey
    var commentId: Long,
    var topicId: Long,
    var parentId: Long?,
    var createTime: DateTime,
    @Embedded(prefix = "owner")
    var owner: EmbeddedBasicMember,
    var text: String,
    @Embedded(prefix = "repliee")
    var repliee: EmbeddedBasicMember?,
    var likesCount: Int,
    var rewardsCount: Int,
    var isRewarded: Boolean,
    var isLiked: Boolean,
    var repliesCount: Int,
    var images: List<ImagePO>? = null,
    var files: List<FilePO>? = null
) {

    companion object {
        /**
         * Converts createTime from epoch milliseconds to a DateTime in the default time zone.
         * Images and files are not copied, so they stay null.
         */
        fun fromComment(topicId: Long, comment: Comment): CommentPO {
            return CommentPO(
                comment.id.toLong(),
                topicId,
                comment.parentCommentId,
                Instant.ofEpochMilli(comment.createTime).toDateTime(),
                EmbeddedBasicMember.fromMember(comment.owner),
                comment.text,
                EmbeddedBasicMember.fromMember(comment.repliee),
                comment.likeCount.toInt(),
                comment.rewardsCount.toInt(),
                comment.isRewarded,
                comment.isLiked,
                comment.repliesCount.toInt()
            )
        }
    }
}
