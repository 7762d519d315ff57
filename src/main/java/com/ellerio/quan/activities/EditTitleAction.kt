package com.ellerio.quan.activities

import android.widget.LinearLayout
import app.dialog.TextInputDialog
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic

/**
 * Asks for the topic's new title, prefilled with its current title, and sends it. The panel
 * closes once the title is sent.
 */
internal class EditTitleAction(private val topic: Topic,
                               private val layout: LinearLayout,
                               private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        TextInputDialog(
            layout.context,
            R.string.topic_modify_title,
            topic.title?.trim() ?: "",
            R.string.btn_confirm,
            60
        ) { text ->
            activity.shareToWxTimeline(text, topic.id.toLong())
            activity.close()
        }.show()
    }
}
