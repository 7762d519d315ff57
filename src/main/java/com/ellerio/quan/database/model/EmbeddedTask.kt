/*
 * Builds a Room-embeddable snapshot of a TaskTopic.Task, flattening owner and video into host
 * columns through @Embedded.
 */
package com.ellerio.quan.database.model

import androidx.room.Embedded
import com.ellerio.quan.data.TaskTopic

data class EmbeddedTask(
    @Embedded val owner: EmbeddedBasicMember,
    val text: String?,
    @Embedded val video: EmbeddedVideo?,
    var images: List<ImagePO>? = null,
    var files: List<FilePO>? = null
) {


    companion object {
        /**
         * Absent video, images or files stay null; present lists are mapped element by element to
         * ImagePO and FilePO.
         */
        fun fromTask(task: TaskTopic.Task): EmbeddedTask {
            return EmbeddedTask(
                EmbeddedBasicMember.fromMember(task.owner),
                task.text,
                task.remoteVideo?.run { EmbeddedVideo.fromVideo(this) },
                task.images?.map { ImagePO.fromImage(it) },
                task.files?.map { FilePO.fromFile(it) }
            )
        }
    }
}
