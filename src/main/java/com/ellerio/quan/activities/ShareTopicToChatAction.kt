/*
 * Asks TopicActions to delete the topic using the layout's context, and closes the host activity
 * from the callback it passes in.
 */
package com.ellerio.quan.activities

import android.widget.LinearLayout
import com.ellerio.quan.data.Topic
import app.comment.TopicActions

internal class ShareTopicToChatAction(private val topic: Topic,
                                      private val layout: LinearLayout,
                                      private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        TopicActions.deleteTopic(topic, layout.context) {
            activity.close()
        }


    }

}
