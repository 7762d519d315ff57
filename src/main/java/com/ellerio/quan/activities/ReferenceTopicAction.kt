/*
 * Opens the topic editor to reference the given topic, showing a one-time explanatory dialog the
 * first time a user does so. The first-use state lives in the default shared preferences under a
 * boolean key, and the host activity closes once the editor starts.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.preference.PreferenceManager
import android.widget.LinearLayout
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.views.AlertDialogPlus

internal class ReferenceTopicAction(private val layout: LinearLayout,
                                    private val activity: ActionsActivity,
                                    private val topic: Topic) : () -> Unit {
    override fun invoke() {
        val layoutActivity = layout.context
        // Returns silently when the layout does not belong to an Activity, since both the dialog
        // and the editor launch need one.
        if (layoutActivity !is Activity) {
            return
        }
        val isFirstEnter = PreferenceManager.getDefaultSharedPreferences(activity)
                .getBoolean("isFirstTimeReference", true)
        // The flag is cleared before the dialog appears, so the hint is shown only once even if
        // the user leaves without pressing the button.
        PreferenceManager.getDefaultSharedPreferences(activity)
                .edit()
                .apply {
                    putBoolean("isFirstTimeReference",false)
                }
                .apply()

        if (isFirstEnter) {
            AlertDialogPlus(layoutActivity).apply {
                setMessage(context.getString(R.string.first_time_enter_reference))
                setPositiveButton(context.getString(R.string.knew)) {
                    openTopicEditor(layoutActivity,topic,activity)
                }
                show()
            }
            return
        } else {
            openTopicEditor(layoutActivity,topic,activity)
        }
    }

    private fun openTopicEditor(activity: Activity, topic: Topic, host: ActionsActivity) {
        TopicEditorActivity.startForReferencedTopic(activity, topic, 0)
        host.close()
    }

}
