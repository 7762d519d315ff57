/*
 * Data for one card: user and group names, avatar, a begin-to-end time span, rank, member count,
 * QR code URL and group id.
 */
package com.ellerio.quan.activities

import org.joda.time.DateTime

data class OnBoardCardEntity(
    val userName: String,
    val groupName: String,
    val avatar: String,
    val beginTime: DateTime,
    val endTime: DateTime,
    val rank: Int,
    val memberCount: Int,
    val qrcodeUrl: String,
    val groupId: Long
)
