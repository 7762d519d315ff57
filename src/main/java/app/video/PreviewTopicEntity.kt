/*
 * Holds the data shown for one topic preview: the owner, optional question and topic text,
 * attached files and images, topic kind, optional video, and like and comment counts.
 */
package app.video

import org.joda.time.Instant

data class PreviewTopicEntity(
    val ownerName: String,
    val questionOwnerName: String?,
    val ownerAvatar: String,
    val createTime: Instant,
    val questionRawText: String?,
    val topicRawText: String?,
    val files: List<FileItem>,
    val questionImages: List<ImageMapper>,
    val images: List<ImageMapper>,
    val topicType: TopicKind,
    val isOmitted: Boolean,
    val video: VideoEntity?,
    val likeCount: Long,
    val commentCount: Long
)
