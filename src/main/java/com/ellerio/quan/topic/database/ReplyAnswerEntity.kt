/*
 * An ObjectBox record that pairs a topic id with optional answer text.
 */
package com.ellerio.quan.topic.database

import io.objectbox.annotation.Entity

@Entity
data class ReplyAnswerEntity(
        var topicId: Long = 0,
        var text: String? = null)
