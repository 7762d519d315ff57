/*
 * Forwards the topic, flag and layout to the host activity's changeTopicTaskSetting, and decides
 * whether the user must confirm first.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import android.widget.LinearLayout
import com.ellerio.quan.data.Topic

internal class DeleteTopicAction(private val shareFlag: Boolean,
                                 private val activity: ActionsActivity,
                                 private val topic: Topic,
                                 private val layout: LinearLayout) : () -> Unit {
    override fun invoke() {
        // Only a true shareFlag goes through the delete confirmation; otherwise the setting change
        // runs immediately.
        if (shareFlag) {
            activity.actionHelper.showConfirm(R.string.delete) {
                activity.changeTopicTaskSetting(topic, shareFlag, layout)
            }
        } else {
            activity.changeTopicTaskSetting(topic, shareFlag, layout)
        }

    }

}
