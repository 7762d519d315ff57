/*
 * Pairs a voice answer with its topic and its position among that topic's audios.
 */
package app.manager

import com.ellerio.quan.data.Topic

internal class TopicAudioItem internal constructor(
    val content: VoiceAnswerInfo,
    val topic: Topic,
    val indexInTopicAudios: Int,
    val audiosCountInTopic: Int,
)
