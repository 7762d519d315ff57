/*
 * Holds the values a selection share image is built from.
 */
package app.longimage

import org.joda.time.DateTime

data class SelectionShareEntity(
    val groupName: String,
    val createTime: DateTime,
    val topicOwner: String,
    val text: String,
    val qrCodeUrl: String,
)
