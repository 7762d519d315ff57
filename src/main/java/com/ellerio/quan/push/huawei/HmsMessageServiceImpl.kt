/*
 * Receives the HMS push service callbacks and mostly just logs each event under one tag. The only
 * callback with an effect is onNewToken, which passes the new token to PushManager. Received
 * messages, send results and errors are logged and nothing more.
 */
package com.ellerio.quan.push.huawei

import androidx.compose.runtime.internal.StabilityInferred
import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import com.ellerio.quan.utils.Logger
import app.push.PushManager

@StabilityInferred(parameters = 0)
class HmsMessageServiceImpl : HmsMessageService() {
    companion object {
        private const val TAG = "Push_HmsMessageService"
    }

    override fun onDeletedMessages() {
        Logger.info(TAG, "onDeletedMessages()")
    }

    override fun onMessageDelivered(msgId: String, e: Exception) {
        Logger.info(TAG, "onMessageDelivered(); msgId=$msgId; E: $e")
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Logger.info(TAG, "onMessageReceived()")
    }

    override fun onMessageSent(msgId: String) {
        Logger.info(TAG, "onMessageSent(); msgId=$msgId")
    }

    override fun onNewToken(token: String) {
        Logger.info(TAG, "onNewToken(); token=$token")
        // A new token replaces the stored client id every time HMS issues one.
        PushManager.saveClientId(token)
    }

    override fun onSendError(msgId: String, e: Exception) {
        Logger.info(TAG, "onSendError(); msgId=$msgId; E: $e")
    }

    override fun onTokenError(e: Exception) {
        Logger.info(TAG, "onTokenError(); E: $e")
    }
}
