/*
 * Toggles whether the topic owner is isolated in the topic's group, then closes the host activity.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import app.comment.TopicActions

internal class CloseTopicAction(private val shareFlag: Boolean, private val activity: ActionsActivity, private val topic: Topic): () -> Unit {
    override fun invoke() {
        // Isolating needs confirmation first; when shareFlag is true the isolation is lifted at
        // once without asking.
        if (!shareFlag) {
            activity.actionHelper.showConfirm(R.string.isolate_user) {
                TopicActions.setMemberIsolated(topic.owner, topic.groupId.toLong(), true)
                activity.close()
            }
        } else {
            TopicActions.setMemberIsolated(topic.owner, topic.groupId.toLong(), false)
            activity.close()
        }

    }

}
