@file:JvmName("ObAudioKt")

package com.ellerio.quan.obmodel

/**
 * Duration in milliseconds, e.g. fileDuration 90 gives 90000 when the player time is unset.
 */
fun ObAudio.useDurationMs(): Long {
    // the player's "time unset" marker: fall back to the file duration in seconds
    return if (playerDurationMs == -9223372036854775807L) {
        fileDuration * 1000
    } else {
        playerDurationMs
    }
}
