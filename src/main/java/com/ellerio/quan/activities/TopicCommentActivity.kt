/*
 * A screen reached through the ARouter path "/activity/topic_comment". It declares four Long ids
 * that the matching injector class fills from intent extras. Its content is a single Compose Text
 * showing the titles of the elements parsed from one fixed rich-text tag. A preview function
 * renders the same text.
 */
package com.ellerio.quan.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.richtext.RichTextParser
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import kotlin.jvm.JvmField

/**
 * Other screens reach this activity through this path, so it must match the path they navigate to.
 */
@Route(path = "/activity/topic_comment")
class TopicCommentActivity : BaseActivity() {

    @JvmField
    @Autowired(name = "ARG_TOPIC_ID")
    var topicId: Long = 0L

    @JvmField
    @Autowired(name = "ARG_GROUP_ID")
    var groupId: Long = 0L

    @JvmField
    @Autowired(name = "ARG_HIGHLIGHT_COMMENT_ID")
    var highlightCommentId: Long = 0L

    @JvmField
    @Autowired(name = "ARG_COMMENT_ID")
    var commentId: Long = 0L

    @Preview
    @Composable
    fun TmpPreview() {
        // joinToString with no arguments separates titles with ", ", so several parsed elements
        // appear comma-joined.
        Text(
            text = RichTextParser.parse("<e type=\"web\" href=\"https%3A%2F%2Fweb.example%2Fmweb%2Fviews%2Fweread%2Fsearch.html%3Fkeyword%3DPPT%E7%82%BC%E6%88%90%E8%AE%B0\" title=\"PPT\u70bc\u6210\u8bb0\" />")
                .joinToString { it.getTitle() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            Text(
                text = RichTextParser.parse("<e type=\"web\" href=\"https%3A%2F%2Fweb.example%2Fmweb%2Fviews%2Fweread%2Fsearch.html%3Fkeyword%3DPPT%E7%82%BC%E6%88%90%E8%AE%B0\" title=\"PPT\u70bc\u6210\u8bb0\" />")
                    .joinToString { it.getTitle() },
                modifier = Modifier.padding(90.dp)
            )
        }
    }

    companion object

}
