/*
 * Carries an answer's owner, text, optional voice and images as columns embedded in a Room entity,
 * built from a QATopic.Answer by fromAnswer.
 */
package com.ellerio.quan.database.model

import androidx.room.Embedded
import com.ellerio.quan.data.QATopic

data class EmbeddedAnswer(
    @Embedded
    val owner: EmbeddedBasicMember,
    val text: String?,
    @Embedded
    val voice: EmbeddedVoice? = null,
    var images: List<ImagePO>? = null
) {
    companion object {
        fun fromAnswer(answer: QATopic.Answer): EmbeddedAnswer {
            // A null image list on the answer becomes an empty list here, while a null voice stays
            // null.
            return EmbeddedAnswer(
                EmbeddedBasicMember.fromMember(answer.owner),
                answer.text,
                answer.voice?.let {
                    EmbeddedVoice(it.url, it.voiceId, it.length)
                },
                answer.images?.map { image ->
                    ImagePO.fromImage(image)
                } ?: emptyList(),
            )
        }
    }
}
