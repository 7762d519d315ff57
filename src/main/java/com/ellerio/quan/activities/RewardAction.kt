package com.ellerio.quan.activities

import android.widget.LinearLayout
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.ToastUtils2

/**
 * Runs when the reward tile is tapped without the reward power: one's own topic cannot be
 * rewarded, and otherwise the topic is a question still waiting for its answer.
 */
internal class RewardAction(private val topic: Topic, private val layout: LinearLayout) : () -> Unit {
    override fun invoke() {
        val message = if (topic.owner?.id == Session.userId) R.string.cannot_reward_self
        else R.string.cannot_reward_question_topic
        ToastUtils2.postShort(layout.context.getString(message))
    }
}
