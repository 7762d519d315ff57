package com.ellerio.quan.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.richtext.HashTagContent
import app.richtext.RichTextParser
import com.ellerio.quan.data.Topic

/**
 * The hashtags of a topic's annotation, in a row under an inline article. A tap on one hands the
 * topic's group id, the hashtag id and its title to [onTagClick]. No hashtags, no row.
 */
@Composable
fun TagsComposable(annotation: String?, topic: Topic, onTagClick: (Long, Long, String) -> Unit) {
    val tags = remember(annotation) {
        RichTextParser.parse(annotation).filterIsInstance<HashTagContent>()
    }
    if (tags.isEmpty()) return
    Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
        for (tag in tags) {
            Text(
                text = tag.getTitle(),
                color = Color(0xFF567895),
                modifier = Modifier
                    .padding(end = 8.dp)
                    .clickable {
                        onTagClick(topic.groupId, tag.hid.toLongOrNull() ?: 0L, tag.getTitle())
                    }
            )
        }
    }
}
