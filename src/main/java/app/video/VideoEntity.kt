/*
 * Holds a video's id, cover URL, duration in seconds, dimensions and size.
 */
package app.video

data class VideoEntity(
    val id: Long,
    val coverUrl: String,
    val durationSecond: Long,
    val width: Long,
    val height: Long,
    val size: Long
)
