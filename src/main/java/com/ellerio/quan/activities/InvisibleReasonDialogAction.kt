/*
 * Explains in a dialog why a referenced topic cannot be seen, choosing the message from the reason
 * stored on the referenced topic info.
 */
package com.ellerio.quan.activities

import com.ellerio.quan.R
import android.widget.LinearLayout
import app.checkin3.InvisibleReason
import com.ellerio.quan.data.TalkTopic
import com.ellerio.quan.data.Topic
import com.ellerio.quan.views.AlertDialogPlus

internal class InvisibleReasonDialogAction(private val topic: Topic,
                                           private val layout: LinearLayout): () -> Unit {
    override fun invoke() {
        // Null when the topic is not a TalkTopic or has no referenced info, which falls through to
        // the unknown-reason message below.
        val invisibleReason = (topic as? TalkTopic)?.referencedTopicInfo?.mInvisibleReason
        val context = layout.context
        val msg = when (invisibleReason) {
            InvisibleReason.DELETED -> context.getString(R.string.invisible_reason_reference_message_deleted)
            InvisibleReason.ISOLATED -> context.getString(R.string.invisible_reason_reference_message_isolated)
            else -> context.getString(R.string.invisible_reason_reference_message_unknown)
        }
        AlertDialogPlus(context).apply {
            setMessage(msg)
            // Empty handler: the button only acknowledges the message.
            setPositiveButton(R.string.knew) {}
            show()
        }

    }

}
