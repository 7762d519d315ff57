/*
 * Acts as a no-argument function that asks TopicActions to flip the topic's digest state, then
 * closes the actions activity.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.data.Topic
import app.comment.TopicActions

internal class DigestToggle(private val topic: Topic, private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        // Passes the negation of the current isDigested value read at call time, so a digested
        // topic requests false and vice versa.
        TopicActions.digest(topic, !topic.isDigested)
        activity.close()
    }
}
