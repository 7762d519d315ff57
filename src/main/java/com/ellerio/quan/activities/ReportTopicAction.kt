/*
 * Launches the report screen for the topic, passing its id as a Long, and closes the host
 * activity.
 */
package com.ellerio.quan.activities

import android.widget.LinearLayout
import com.ellerio.quan.data.Topic

internal class ReportTopicAction(private val layout: LinearLayout, private val topic: Topic, private val activity: ActionsActivity) : () -> Unit {
        override fun invoke() {
            ReportTopicActivity.launch(layout.context, topic.id.toLong())
            activity.close()
        }
    }
