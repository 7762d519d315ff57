/*
 * Measures the plain text of the fragment's current topic and stores that length as a
 * reading-count row with the current time, group id and topic id. The work runs on the Default
 * dispatcher, so the parsing and the insert stay off the caller's thread.
 */
package com.ellerio.quan.activities

import app.richtext.RichTextParser
import com.ellerio.quan.data.QATopic
import com.ellerio.quan.database.model.ReadingCountPO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime

// Records the plain-text length of the shown topic (question plus answer for Q&A topics)
internal suspend fun TopicFragment.saveReadingCount() {
    withContext(Dispatchers.Default) {
        val topic = mParameter.topic
        val length = if (topic is QATopic) {
            val question = RichTextParser.parse(topic.question.text).joinToString("") { it.getTitle() }
            val answer = RichTextParser.parse(topic.answer?.text).joinToString("") { it.getTitle() }
            // For a question of "ab" and an answer of "cde", the stored length is 2 + 3 = 5.
            question.length + answer.length
        } else {
            RichTextParser.parse(topic.contentText).joinToString("") { it.getTitle() }.length
        }
        // Group and topic ids are widened to Long to fit the row's fields.
        readingCountDao.insertReadingCount(ReadingCountPO(DateTime.now(), topic.groupId.toLong(), length, topic.id.toLong()))
    }
}
