/*
 * Room result that pairs one comment row with its images and files, matched by their
 * belong-to-comment columns against commentId.
 */
package com.ellerio.quan.topic.database

import androidx.room.Embedded
import androidx.room.Relation

data class CommentPO(
    @Embedded
    val commentBasicPO: CommentBasicPO,
    @Relation(entity = ImagePO::class, entityColumn = "imageBelongToCommentId", parentColumn = CommentBasicPO.columnNameCommentId)
    val images: List<ImagePO>,
    @Relation(entity = FilePO::class, entityColumn = "fileBelongToCommentId", parentColumn = CommentBasicPO.columnNameCommentId)
    val files: List<FilePO>
)
