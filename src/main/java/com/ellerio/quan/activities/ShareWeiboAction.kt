/*
 * Handles a tap on the Weibo share item. It records the click with the Weibo destination, starts
 * the long-image screen that shares to Weibo with the topic and the view source, and then closes
 * the actions panel.
 */
package com.ellerio.quan.activities

import analytics.EventTracker
import analytics.ShareDestination
import android.view.ViewGroup
import com.ellerio.quan.data.Topic

/**
 * Opens the long-image page that shares the topic to Weibo, then closes the panel.
 */
internal class ShareWeiboAction(private val sensorData: ActionsActivity.SensorData?,
                                private val topic: Topic,
                                private val container: ViewGroup,
                                private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        EventTracker.trackShareTopicItemClick(sensorData?.viewSource, sensorData?.isPopupMenuShare, ShareDestination.Weibo, topic)
        // The share screen is started before close runs, using the container's context.
        ShareLongImageToWeiboActivity.start(container.context, ShareLongImageToWeiboActivity.Param(topic, sensorData?.viewSource))
        activity.close()
    }
}
