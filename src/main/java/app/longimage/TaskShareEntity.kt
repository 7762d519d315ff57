/*
 * Holds the data for a task share image: group, owner, avatar, creation time, counts, text,
 * attachments and QR URL.
 */
package app.longimage

import org.joda.time.DateTime

data class TaskShareEntity(
    val groupName: String,
    val topicOwner: String,
    val avatar: String,
    val createTime: DateTime,
    val like: Long,
    val comment: Long,
    val text: String,
    val images: List<String>,
    val files: List<String>,
    val qrCodeUrl: String
)
