/*
 * Tells the user with a toast why sharing a topic is unavailable for the group.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import com.ellerio.quan.data.Group
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.ToastUtils2

internal class ShareRestrictionNotifier(private val group: Group,private val activity: ActionsActivity): () -> Unit{
    override fun invoke() {
        // Checks run in order and the first match wins. Locked and high-risk groups get the same
        // locked message, then comes a group that disallows sharing, and any other case gets the
        // generic forbidden hint.
        when{
            group.isLocked -> ToastUtils2.postShort(StringResUtils.getString(R.string.group_locked))
            group.isHighRisk -> ToastUtils2.postShort(StringResUtils.getString(R.string.group_locked))
            !group.allowShareTopic() -> ToastUtils2.postShort(StringResUtils.getString(R.string.on_going_share_topic_action))

            else -> ToastUtils2.postShort(activity.getString(R.string.forbidden_share_topic_hint))
        }
    }

}
