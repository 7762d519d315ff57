/*
 * Immutable value holder for a check-in share, with owner, timing, counts, title, text and
 * attached image and file lists.
 */
package app.longimage

import org.joda.time.DateTime

data class CheckinShareEntity(
    val groupName: String,
    val topicOwner: String,
    val avatar: String,
    val createTime: DateTime,
    val like: Long,
    val comment: Long,
    val checkinTitle: String,
    val text: String,
    val images: List<String>,
    val files: List<String>,
    val qrCodeUrl: String
) {
    /**
     * Returns text unchanged, through a function alongside the generated property.
     */
    fun getTextContent() = text
}
