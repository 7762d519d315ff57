/*
 * Immutable record of one group's weekly figures between beginTime and endTime; equality and copy
 * cover all thirteen fields.
 */
package com.ellerio.quan.activities

import org.joda.time.DateTime

data class WeeklyEntity(
    val groupName: String,
    val beginTime: DateTime,
    val endTime: DateTime,
    val rank: Int,
    val userName: String,
    val avatar: String,
    val qrcodeUrl: String,
    val memberCount: Int,
    val activeDays: Int,
    val topicsCount: Int,
    val commentsCount: Int,
    val likesCount: Int,
    val groupId: Long,
)
