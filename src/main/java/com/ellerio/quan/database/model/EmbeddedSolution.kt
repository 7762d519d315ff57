/*
 * Turns a SolutionTopic.Solution into a Room-embeddable value whose owner and video fields are
 * flattened into the host entity's columns by @Embedded.
 */
package com.ellerio.quan.database.model

import androidx.room.Embedded
import com.ellerio.quan.data.SolutionTopic

data class EmbeddedSolution(
    val taskId: Long,
    @Embedded val owner: EmbeddedBasicMember,
    val text: String?,
    @Embedded val video: EmbeddedVideo?,
    var images: List<ImagePO>? = null,
    var files: List<FilePO>? = null
) {

    companion object {
        /**
         * Null video, images or files stay null rather than becoming empty, and taskId is
         * converted with toLong.
         */
        fun fromSolution(solution: SolutionTopic.Solution): EmbeddedSolution {
            return EmbeddedSolution(
                solution.taskId.toLong(),
                EmbeddedBasicMember.fromMember(solution.owner),
                solution.text,
                solution.remoteVideo?.run { EmbeddedVideo.fromVideo(this) },
                solution.images?.map { ImagePO.fromImage(it) },
                solution.files?.map { FilePO.fromFile(it) }
            )
        }
    }
}
