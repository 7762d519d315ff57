/*
 * Receives callbacks from the vivo push SDK and forwards them to PushManager. Notification clicks
 * pass on the message params as a JSON string, and a newly received registration ID is handed over
 * as the push channel.
 */
package com.ellerio.quan.push.vivo

import android.content.Context
import com.vivo.push.model.UPSNotificationMessage
import com.vivo.push.sdk.OpenClientPushMessageReceiver
import org.json.JSONObject
import com.ellerio.quan.utils.Logger
import app.push.PushManager

class VivoPushMessageReceiverImpl : OpenClientPushMessageReceiver() {

    companion object {
        /**
         * The template embeds a constant literal, so the tag is "Push_PushMessageReceiverImpl".
         */
        private const val TAG = "Push_${"PushMessageReceiverImpl"}"
    }

    override fun onNotificationMessageClicked(context: Context, msg: UPSNotificationMessage) {
        Logger.log(TAG, "onNotificationMessageClicked(); msg=$msg")
        // The click params are serialized into a JSON string, the form
        // PushManager.onPushMessageClicked takes.
        val json = JSONObject(msg.params)
        PushManager.onPushMessageClicked(context, json.toString())
    }

    override fun onReceiveRegId(context: Context, regId: String) {
        Logger.log(TAG, "onReceiveRegId(); regId=$regId")
        // The registration ID is passed on unchanged, with no filtering or validation.
        PushManager.setPushChannel(regId)
    }
}
