package com.ellerio.quan.activities

import analytics.EventTracker
import analytics.ShareDestination
import com.ellerio.quan.data.Topic

/**
 * Shares the topic as a link to a WeChat chat; the panel closes once the share is sent.
 */
internal class ShareWeChatSessionAction(private val sensorData: ActionsActivity.SensorData?,
                                        private val topic: Topic,
                                        private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        EventTracker.trackShareTopicItemClick(sensorData?.viewSource, sensorData?.isPopupMenuShare, ShareDestination.Wechat, topic)
        activity.actionHelper.shareToWechat(topic) { activity.close() }
    }
}
