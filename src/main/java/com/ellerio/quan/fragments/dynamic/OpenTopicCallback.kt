/*
 * Opens a topic after the group delegate finishes, whatever the outcome: success and failure both
 * launch the topic screen from the stored activity with the same parameters. Launch exceptions are
 * caught and reported as a long toast and an error log.
 */
package com.ellerio.quan.fragments.dynamic

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.manager.FullGroupDelegate
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2

class OpenTopicCallback(private val activity: FragmentActivity, private val topicParam: TopicActivity.TopicParam) : FullGroupDelegate.Callback() {

    /**
     * A failed group load does not block the topic; error and apiCode are not used.
     */
    override fun onFailure(validContext: Context, error: String?, apiCode: Long) {
        try {
            TopicActivity.start(activity, topicParam)
        } catch (t: Exception) {
            ToastUtils2.postLong("open topic error: $t")
            Logger2.error("ScopeDynamicsFragment", t)
        }
    }

    override fun onSuccess(validContext: Context, group: Group, isFromServer: Boolean) {
        try {
            TopicActivity.start(activity, topicParam)
        } catch (t: Exception) {
            ToastUtils2.postLong("open topic error: $t")
            Logger2.error("ScopeDynamicsFragment", t)
        }
    }
}
