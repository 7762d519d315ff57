/*
 * Toggles the sticky state of a topic, warning first when the group already has three or more
 * sticky topics.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import app.comment.TopicActions
import app.manager.ObBoxes

internal class StickyTopicAction(private val topic: Topic,
                                 private val activity: ActionsActivity): () -> Unit {
    override fun invoke() {
        val groupId = topic.groupId
        val count = ObBoxes.getGroupStickyCount(groupId.toLong())
        val shouldSticky = !topic.isSticky
        // Only pinning is gated: with a count of 3 and an unpinned topic the titled confirm
        // appears, while unpinning runs at once whatever the count.
        if (count >= 3 && shouldSticky) {
            activity.actionHelper.showTitledConfirm(R.string.error_sticky_limit_reached,R.string.more_sticky_hint) {
                TopicActions.setSticky(topic, shouldSticky)
                activity.close()
            }
        } else {
            TopicActions.setSticky(topic, !topic.isSticky)
            activity.close()
        }

    }

}
