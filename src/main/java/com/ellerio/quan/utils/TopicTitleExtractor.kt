/*
 * Derives a topic title from its content, preferring a first line of moderate length; null content
 * yields an empty title.
 */
package com.ellerio.quan.utils

object TopicTitleExtractor {

    fun extractTitle(topicContent: String?): String {
        val text = topicContent.orEmpty()
        // Blank lines are dropped first, so "\n  Hi\n\nthere" has first line "Hi" (2 chars) and
        // title "Hi there".
        val lines = text.lines().filter { it.isNotBlank() }
        val firstLine = lines.firstOrNull()?.trim().orEmpty()
        val firstLineLength = firstLine.length

        // 如果第一行长度在10-25字之间，取第一行为标题
        if (firstLineLength in 10..25) {
            return firstLine
        }

        // 否则取所有行拼起来作为标题
        return lines.joinToString(" ").trim()
    }
}
