/*
 * Holds one digest entry: avatar, name, creation time, content text, group id and user id.
 */
package app.topics.adapter

import org.joda.time.DateTime

data class LastMonthDigestEntity(
    val avatar: String,
    val createTime: DateTime,
    val name: String,
    val content: String,
    val groupId: Long,
    val userId: Long,
)
