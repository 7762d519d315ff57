/*
 * Reports whether an audio id occurs in a topic list. It first checks the audio files among each
 * topic's content files, then the answer voice of each QATopic. The first match ends the search,
 * and an empty list gives false.
 */
package app.manager

import com.ellerio.quan.data.File
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.data.Topic

fun List<Topic>.containsAudio(audioId: Long): Boolean {
    val hasAudioInContentFiles = asSequence()
        .filterNot { topic -> topic.contentFiles.isNullOrEmpty() }
        .flatMap { topic -> topic.contentFiles.asSequence() }
        .filterNotNull()
        .filter { file -> file.isAudio() }
        .any { file -> file.id == audioId }
    if (hasAudioInContentFiles) {
        return true
    }

    val hasAudioAnswerVoice = asSequence()
        .filterIsInstance<QATopic>()
        .mapNotNull { qaTopic -> qaTopic.answer?.voice }
        .any { voice -> voice.voiceId == audioId }

    return hasAudioAnswerVoice
}
