/*
 * Handles a tap on the copy-link item. It records the click, then asks ShareHelper for the topic's
 * share URL for the CopyUrl target. The callback decides what follows: a non-empty URL is copied,
 * confirmed with a toast and the panel closes. An error is shown while the panel stays open. A
 * cancel, or an empty URL, does nothing.
 */
package com.ellerio.quan.activities

import analytics.EventTracker
import analytics.ShareDestination
import android.view.ViewGroup
import app.checkin3.ShareTarget
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.ToastUtils2
import share.ShareHelper

/**
 * Fetches the topic's share link and copies it to the clipboard; the panel closes once it is
 * copied.
 */
internal class ShareUrlAction(private val sensorData: ActionsActivity.SensorData?,
                              private val topic: Topic,
                              private val container: ViewGroup,
                              private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        EventTracker.trackShareTopicItemClick(sensorData?.viewSource, sensorData?.isPopupMenuShare, ShareDestination.CopyUrl, topic)
        // The result arrives through the callback below rather than as a return value.
        ShareHelper.forTopic(topic.id.toLong()).fetchShareUrl(container.context, null, ShareTarget.CopyUrl,
            object : ShareHelper.QrCodeCallback {
                override fun onUrlReady(url: String?) {
                    // When the URL is null or empty, nothing is copied and the panel stays open.
                    if (url.isNullOrEmpty()) return
                    ClipboardUtils.copyToClipboard(url)
                    ToastUtils2.postShort(container.context.getString(R.string.copied))
                    activity.close()
                }

                override fun onError(error: String?) {
                    // The panel stays open after an error, so the user can try again.
                    ToastUtils2.postShort(error)
                }

                override fun onCancel() {
                }
            })
    }
}
