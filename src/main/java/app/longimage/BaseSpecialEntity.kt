/*
 * Immutable value holder for share details: group, subtitles, creation time, like and comment
 * counts, avatar and QR code.
 */
package app.longimage

import org.joda.time.DateTime

/**
 * subtitleDesc and whoShare may be null, and qrCodeDesc falls back to a fixed caption when
 * omitted.
 */
data class BaseSpecialEntity(
    val groupName: String,
    val subtitle: String,
    val subtitleDesc : String?,
    val createTime: DateTime,
    val like: Long,
    val comment: Long,
    val whoShare: String?,
    val avatar: String,
    val qrCodeUrl: String,
    val qrCodeDesc : String = "微信扫码查看原文"
)
