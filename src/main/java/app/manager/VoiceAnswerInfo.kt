/*
 * Merges an uploaded File and a QATopic voice into one read-only view, preferring the file's
 * fields, then the voice's, then zero, empty text or the localized default name.
 */
package app.manager

import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.File
import com.ellerio.quan.data.QATopic

class VoiceAnswerInfo(
    val file: File? = null, private val voice: QATopic.Voice? = null,
) {
    val durationMs: Long = file?.duration ?: voice?.length ?: 0
    val voiceId: Long = file?.id ?: voice?.voiceId ?: 0
    val name: String = file?.name ?: App.getAppContext().getString(R.string.voice_answer)
    val size: Long = file?.size ?: 0
    val hash: String = file?.hash ?: ""
    val url: String = file?.url ?: voice?.url ?: ""
    val hasVoice: Boolean = voice != null
}
