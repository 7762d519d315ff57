/*
 * Immutable value describing one post: owner details, text, group, counts, media lists and
 * creation instant.
 */
package app.longimage

import app.video.VideoEntity
import org.joda.time.Instant

/**
 * Only video may be null; every other field must be supplied when constructing.
 */
data class LongImageEntity(
    val ownerName: String,
    val ownerAvatar: String,
    val ownerDesc: String,
    val text: String,
    val groupName: String,
    val like: Long,
    val comment: Long,
    val images: List<String>,
    val files: List<String>,
    val qrCodeUrl: String,
    val video: VideoEntity?,
    val createTime: Instant,
)
