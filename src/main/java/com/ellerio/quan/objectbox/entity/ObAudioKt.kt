/*
 * Gives an audio's duration in ms: playerDurationMs, or fileDuration × 1000 when that equals
 * Long.MIN_VALUE + 1.
 */
@file:JvmName("ObAudioKt")

package com.ellerio.quan.objectbox.entity

fun ObAudio.useDurationMs(): Long {
    // 播放器时长未设置时使用文件时长
    return if (playerDurationMs == Long.MIN_VALUE + 1) fileDuration * 1000 else playerDurationMs
}
