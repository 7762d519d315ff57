/*
 * Room entity for a locally kept comment: its target topic or comment, group, text, local image
 * and file paths, and the member replied to.
 */
package com.ellerio.quan.topic.database

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * jobId is the primary key, and replyTo's fields are stored as columns of this table with the
 * prefix replyTo.
 */
@Entity
data class LocalCommentPO (
    @PrimaryKey
    var jobId:Long,
    var replyCommentId:Long?,
    var replyTopicId:Long?,
    var groupId:Long,
    var text:String,
    var localImagePaths:List<String>,
    var isUseOriginalImage:Boolean,
    var localFilePaths:List<String>,
    @Embedded(prefix = "replyTo")
    var replyTo:EmbeddedCommentMember
)
