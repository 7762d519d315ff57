/*
 * Handles a tap on the long-image share item. It records the click with the sensor data's view
 * source and popup flag, starts the long-image generator with the topic and that source, and then
 * closes the actions panel. When sensorData is null, null is passed for both the source and the
 * flag.
 */
package com.ellerio.quan.activities

import analytics.EventTracker
import analytics.ShareDestination
import android.view.ViewGroup
import com.ellerio.quan.data.Topic

/**
 * Opens the long-image generator for the topic, then closes the panel.
 */
internal class ShareImageAction(private val sensorData: ActionsActivity.SensorData?,
                                private val topic: Topic,
                                private val container: ViewGroup,
                                private val activity: ActionsActivity) : () -> Unit {
    override fun invoke() {
        EventTracker.trackShareTopicItemClick(sensorData?.viewSource, sensorData?.isPopupMenuShare, ShareDestination.GenerateLongPicture, topic)
        // The activity starts from the container's context.
        LongImageGeneratorNGActivity.launch(container.context, LongImageGeneratorNGActivity.Param(topic, sensorData?.viewSource))
        activity.close()
    }
}
