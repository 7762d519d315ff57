/*
 * Pairs an audio id with a float progress, zero by default.
 */
package app.manager

class AudioProgress(val fromAudioId: Long, val progress: Float = 0F)
