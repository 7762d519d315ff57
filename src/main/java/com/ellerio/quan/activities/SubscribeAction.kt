package com.ellerio.quan.activities

import app.comment.TopicActions
import com.ellerio.quan.data.Topic

/**
 * Turns the topic's subscription on or off, the opposite of its current state, and closes the
 * panel.
 */
internal class SubscribeAction(private val topic: Topic, private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        TopicActions.setSubscribed(topic, !topic.isSubscribed)
        activity.close()
    }
}
