package com.ellerio.quan.activities

import android.widget.LinearLayout
import com.ellerio.quan.data.Topic

/**
 * Opens the topic in the editor and closes the panel. isEditThenJumpGroup is handed to the editor
 * as its keep-draft (edit allowed) flag.
 */
internal class EditTopicAction(private val topic: Topic,
                               private val layout: LinearLayout,
                               private val activity: ActionsActivity,
                               private val isEditThenJumpGroup: Boolean) : () -> Unit {
    override fun invoke() {
        TopicEditorActivity.startForEditor(activity, topic, 0, isEditThenJumpGroup)
        activity.close()
    }
}
