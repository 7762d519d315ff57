/*
 * Turns an image attached to a comment or a topic into a Room row that holds three size variants.
 * fromImage fills the id, the type and each variant's dimensions and URL, leaving both parent ids
 * null. fromCommentImage and fromTopicImage then set whichever parent id applies. The variants are
 * embedded with the prefixes t, l and o, so their shared field names become distinct columns.
 */
package com.ellerio.quan.topic.database

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.ellerio.quan.data.Image

@Entity
data class ImagePO(
        @PrimaryKey
        @ColumnInfo(name = columnNameImageId)
        var imageId: Long,
        /**
         * 该图片所属的评论 id。如果该字段不为 null，说明该图片所属父级是评论。
         */
        @ColumnInfo(name = columnNameBelongToCommentId)
        var belongToCommentId: Long?,
        /**
         * 该图片所属的话题 id。如果该字段不为 null，说明该图片所属父级是话题。
         */
        @ColumnInfo(name = columnNameBelongToTopicId)
        var belongToTopicId: Long?,
        var type: String,
        @Embedded(prefix = "t")
        var thumbnail: EmbeddedImageInfo?,
        @Embedded(prefix = "l")
        var large: EmbeddedImageInfo?,
        @Embedded(prefix = "o")
        var original: EmbeddedImageInfo
) {
    companion object {
        const val columnNameImageId = "imageId"
        const val columnNameBelongToCommentId = "imageBelongToCommentId"
        const val columnNameBelongToTopicId = "imageBelongToTopicId"

        /**
         * Only the original variant gets a file size, and the thumbnail and large variants get
         * null there. fromImage always builds both of those variants, even though their properties
         * are nullable.
         */
        private fun fromImage(image: Image): ImagePO {
            return ImagePO(
                    image.id.toLong(),
                    null,
                    null,
                    image.type,
                    EmbeddedImageInfo(
                            image.thumbnailWidth,
                            image.thumbnailHeight,
                            image.thumbnailUrl,
                            // 缩略图没有文件大小
                            null),
                    EmbeddedImageInfo(
                            image.width,
                            image.height,
                            image.url,
                            // 中等图片大小没有文件大小
                            null),
                    EmbeddedImageInfo(
                            image.originalWidth,
                            image.originalHeight,
                            image.originalUrl,
                            image.originalSize)
            )
        }

        fun fromCommentImage(commentId: Long, image: Image): ImagePO {
            // apply changes the newly built row and returns it, so the comment id is already set
            // when the caller receives it. belongToTopicId stays null.
            return fromImage(image).apply {
                belongToCommentId = commentId
            }
        }

        fun fromTopicImage(topicId: Long, image: Image): ImagePO {
            // Sets the topic id on the fresh row the same way and leaves belongToCommentId null.
            return fromImage(image).apply {
                belongToTopicId = topicId
            }
        }
    }
}
