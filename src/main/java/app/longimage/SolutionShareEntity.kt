/*
 * Holds a solution's share data, including like and comment counts and image and file lists.
 */
package app.longimage

import org.joda.time.DateTime

data class SolutionShareEntity(
    val groupName: String,
    val topicOwner: String,
    val avatar: String,
    val createTime: DateTime,
    val like: Long,
    val comment: Long,
    val text: String,
    val images: List<String>,
    val files: List<String>,
    val qrCodeUrl: String,
    val taskText: String,
) {

    /**
     * Returns text unchanged, without taskText.
     */
    fun getBodyText() = text
}
