/*
 * Immutable value describing one question-and-answer post, with separate texts and image lists for
 * the question and the answer.
 */
package app.longimage

import org.joda.time.Instant

/**
 * questionText, answerText and durationSecond are nullable, so either side may have no text.
 */
data class LongImageQaEntity(
    val questionerName: String,
    val answerName: String,
    val answerAvatar: String,
    val questionText: String?,
    val answerText: String?,
    val groupName: String,
    val createTime: Instant,
    val like: Long,
    val comment: Long,
    val questionImages: List<String>,
    val answerImages: List<String>,
    val qrCodeUrl: String,
    val durationSecond: Long?,
)
