/*
 * Immutable bundle of a user's reading count, avatar and QR code, plus their favourite group's
 * name, count and cover.
 */
package com.ellerio.quan.activities

data class ReadingCountEntity(
    val dateTime: String,
    val avatar: String,
    val userName: String,
    val readingCount: Int,
    val qrCodeUrl: String,
    val favGroupName: String,
    val favGroupReadingCount: Int,
    val favGroupCoverUrl: String
)
