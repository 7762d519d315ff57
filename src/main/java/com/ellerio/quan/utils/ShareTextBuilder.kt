/*
 * Builds share texts from a topic and picks random prompt strings, both drawing on the app's
 * string resources.
 */
package com.ellerio.quan.utils

import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import topic.text.TopicItemBuilder

object ShareTextBuilder {

    fun buildShareText(topic: Topic): String {
        val textBuildResult = TopicItemBuilder
            .createFromTopic(topic)
            .setTrimContent(true)
            .build()
        // Question text is preferred over body text; with neither, the result is just the suffix.
        val text =
            textBuildResult.questionText?.spannable?.toString()
                ?: textBuildResult.text?.spannable?.toString()
                ?: ""
        // The text is cut to at most 300 characters before the suffix is appended.
        return "${org.apache.commons.lang3.StringUtils.substring(text, 0, 300)}${App.getAppContext().getString(R.string.pop_share_suffix)}"
    }

    private val sharePopIds = arrayOf(
        R.string.pop_share_text0,
        R.string.pop_share_text1,
        R.string.pop_share_text2,
        R.string.pop_share_text3,
        R.string.pop_share_text4,
        R.string.pop_share_text5
    )

    fun randomSharePopText(): String {
        // Picks one of the six resource ids at random on each call.
        return App.getAppContext().getString(sharePopIds.random())
    }
}
