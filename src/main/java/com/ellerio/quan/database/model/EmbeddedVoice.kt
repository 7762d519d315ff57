/*
 * Holds a voice clip's URL, id and length together.
 */
package com.ellerio.quan.database.model

data class EmbeddedVoice(
    val url: String,
    val voiceId: Long,
    val secondLength: Long
)
