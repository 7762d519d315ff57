/*
 * Shares the topic to WeChat as a mini-program card, using the thumbnail bytes given at
 * construction and share text built from the topic. When WeChat is not installed, it shows a toast
 * and returns before anything is tracked or shared.
 */
package com.ellerio.quan.activities

import analytics.EventTracker
import analytics.ShareDestination
import app.share.WeChatShare
import com.ellerio.quan.R
import com.ellerio.quan.data.Topic
import com.ellerio.quan.utils.ShareTextBuilder
import com.ellerio.quan.utils.ToastUtils2

/**
 * Shares the topic as a WeChat mini-program card with the given thumbnail.
 */
internal class ShareMiniProgramAction(private val sensorData: ActionsActivity.SensorData?,
                                      private val topic: Topic,
                                      private val thumbBytes: ByteArray) : () -> Unit {
    override fun invoke() {
        val weChatShare = WeChatShare.getInstance()
        if (!weChatShare.isInstalled) {
            ToastUtils2.postShortRes(R.string.wechat_share_no_installation)
            return
        }
        // Tracking happens after the install check, so a share that is blocked is not counted as a
        // click.
        EventTracker.trackShareTopicItemClick(sensorData?.viewSource, sensorData?.isPopupMenuShare, ShareDestination.MiniProgram, topic)
        // The topic id is converted to Long for the share call.
        weChatShare.shareTopic(topic.id.toLong(), thumbBytes, ShareTextBuilder.buildShareText(topic))
    }
}
