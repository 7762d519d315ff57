/*
 * Room-storable copy of a Q&A question, built from a QATopic.Question by fromQuestion.
 */
package com.ellerio.quan.database.model

import androidx.room.Embedded
import com.ellerio.quan.data.QATopic

/**
 * Distinct prefixes keep the two members' identical fields apart, e.g. owneruserId versus
 * questioneeeuserId.
 */
data class EmbeddedQuestion(
    @Embedded(prefix = "owner") val owner: EmbeddedBasicMember,
    @Embedded(prefix = "questioneee") val questionee: EmbeddedBasicMember,
    val text: String?,
    val anonymous: Boolean,
    var images: List<ImagePO>? = null
) {
    companion object {
        fun fromQuestion(question: QATopic.Question): EmbeddedQuestion {
            return EmbeddedQuestion(
                owner = EmbeddedBasicMember.fromMember(question.owner),
                questionee = EmbeddedBasicMember.fromMember(question.questionee),
                text = question.text,
                anonymous = question.isAnonymous,
                images = question.images?.map {
                    // A null image list stays null; otherwise each image converts via
                    // ImagePO.fromImage.
                    ImagePO.fromImage(it)
                }
            )
        }
    }
}
