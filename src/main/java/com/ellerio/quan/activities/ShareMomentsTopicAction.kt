package com.ellerio.quan.activities

import analytics.EventTracker
import analytics.ShareDestination
import com.ellerio.quan.data.Topic

/**
 * Shares the topic as a link to WeChat Moments; the panel closes once the share is sent.
 */
internal class ShareMomentsTopicAction(private val sensorData: ActionsActivity.SensorData?,
                                       private val topic: Topic,
                                       private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        EventTracker.trackShareTopicItemClick(sensorData?.viewSource, sensorData?.isPopupMenuShare, ShareDestination.Moments, topic)
        activity.actionHelper.shareToMoments(topic) { activity.close() }
    }
}
