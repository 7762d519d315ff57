/*
 * Receives push SDK callbacks, logs each one, and turns some of them into app actions. When a
 * notification is opened, the open is reported to analytics and the notification's extras are
 * handed to PushManager. The register, connect and command callbacks all run handleRegistered. It
 * resolves a registration id from the callback itself, from a cached static value, or from a
 * one-time SDK query. Any non-empty id is passed to PushManager as the push channel.
 */
package com.ellerio.quan.push.jpush

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.push.PushManager
import cn.jpush.android.api.CmdMessage
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.api.JPushInterface
import cn.jpush.android.api.JPushMessage
import cn.jpush.android.api.NotificationMessage
import cn.jpush.android.service.JPushMessageReceiver
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.ellerio.quan.utils.Logger2.log

class JPushMessageReceiverImpl : JPushMessageReceiver() {
    companion object {
        private const val TAG = "Push_JPushMessageReceiver"

        /**
         * Shared by every receiver instance in the process; it holds the id that handleRegistered
         * last resolved and is overwritten even with null.
         */
        private var sLastSetupRegistrationId: String? = null
        /**
         * Set after the first direct SDK query, so getRegistrationID is asked at most once per
         * process, even when that query returned nothing.
         */
        private var sIsCalledGetRegistrationID = false
    }

    override fun onMessage(context: Context, customMessage: CustomMessage) {
        log(TAG, "[onMessage] $customMessage")
    }

    override fun onNotifyMessageArrived(context: Context?, message: NotificationMessage) {
        log(TAG, "[onNotifyMessageArrived] $message")
    }

    override fun onNotifyMessageOpened(context: Context, message: NotificationMessage) {
        if (context != null && message != null) {
            // Reports the open to the analytics SDK before the extras are forwarded; the last
            // argument is passed as null.
            PushAutoTrackHelper.trackJPushAppOpenNotification(
                message.notificationExtras,
                message.notificationTitle,
                message.notificationContent,
                null
            )
        }
        log(TAG, "[onNotifyMessageOpened] $message")
        log(
            TAG,
            "[onNotifyMessageOpened] message.notificationExtras = " + message.notificationExtras
        )
        val extras = message.notificationExtras
        // The raw extras string is passed on without parsing, and PushManager decides how to
        // handle it.
        parserExtras(context, extras)
    }

    override fun onNotifyMessageDismiss(context: Context?, message: NotificationMessage) {
        log(TAG, "[onNotifyMessageDismiss] $message")
    }

    override fun onRegister(context: Context, registrationId: String) {
        log(TAG, "[onRegister] $registrationId")
        // This is the only caller that supplies an id; the connect and command callbacks pass null
        // and rely on the fallback chain.
        handleRegistered(context, registrationId)
    }

    override fun onConnected(context: Context?, isConnected: Boolean) {
        log(TAG, "[onConnected] $isConnected")
        handleRegistered(context, null)
    }

    override fun onCommandResult(context: Context?, cmdMessage: CmdMessage) {
        log(TAG, "[onCommandResult] $cmdMessage")
        handleRegistered(context, null)
    }

    override fun onTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onTagOperatorResult(context, jPushMessage)
        log(TAG, "[onTagOperatorResult] jPushMessage:$jPushMessage")
    }

    override fun onCheckTagOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onCheckTagOperatorResult(context, jPushMessage)
        log(TAG, "[onCheckTagOperatorResult] jPushMessage:$jPushMessage")
    }

    override fun onAliasOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onAliasOperatorResult(context, jPushMessage)
        log(TAG, "[onAliasOperatorResult] jPushMessage:$jPushMessage")
    }

    override fun onMobileNumberOperatorResult(context: Context?, jPushMessage: JPushMessage?) {
        super.onMobileNumberOperatorResult(context, jPushMessage)
        log(TAG, "[onMobileNumberOperatorResult] jPushMessage:$jPushMessage")
    }

    override fun onNotificationSettingsCheck(context: Context?, isOn: Boolean, source: Int) {
        super.onNotificationSettingsCheck(context, isOn, source)
        log(TAG, "[onNotificationSettingsCheck] isOn:" + isOn + ", source:" + source)
    }

    /**
     * 通知栏按钮点击的回调
     */
    override fun onMultiActionClicked(context: Context?, intent: Intent) {
        log(TAG, "[onMultiActionClicked] 用户点击了通知栏按钮")
        val extras = intent.extras
        // Reads the action extra that the SDK attaches to a notification button; if there is no
        // Bundle or no such key, the click is logged and ignored.
        val nActionExtra = extras?.getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA")
        if (nActionExtra == null) {
            log(TAG, "ACTION_NOTIFICATION_CLICK_ACTION nActionExtra is null")
            return
        }
        // Only the three known values are told apart, and each branch only logs; no other action
        // follows.
        if (nActionExtra == "my_extra1") {
            log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮一")
        } else if (nActionExtra == "my_extra2") {
            log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮二")
        } else if (nActionExtra == "my_extra3") {
            log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮三")
        } else {
            log(TAG, "[onMultiActionClicked] 用户点击通知栏按钮未定义")
        }
    }

    /**
     * Chooses the id in this order: the given one if non-empty, else the cached id, else a single
     * SDK query, else null. For example, onConnected before any registration queries the SDK once.
     * If that query returns empty, a later onCommandResult finds no cached id and the flag already
     * set, so it resolves to null and nothing is forwarded.
     */
    private fun handleRegistered(context: Context?, registrationId: String?) {
        var newRegistrationId: String? = registrationId
        if (TextUtils.isEmpty(registrationId)) {
            if (!TextUtils.isEmpty(sLastSetupRegistrationId)) {
                newRegistrationId = sLastSetupRegistrationId
            } else {
                if (!sIsCalledGetRegistrationID) {
                    newRegistrationId = JPushInterface.getRegistrationID(context)
                    sIsCalledGetRegistrationID = true
                    log(TAG, "JPushInterface.getRegistrationID() - $newRegistrationId")
                } else {
                    newRegistrationId = null
                }
            }
        }
        // The result is cached before the empty check, so a null result clears the cache.
        sLastSetupRegistrationId = newRegistrationId
        log(TAG, "[handleRegistered] registrationId: $newRegistrationId")
        // Every non-empty resolution calls both PushManager methods again, including repeats of
        // the same id on each connect or command callback.
        if (!TextUtils.isEmpty(newRegistrationId)) {
            PushManager.setPushChannel(newRegistrationId)
            PushManager.onPushSetupComplete(true)
        }
    }

    // Forward the opened notification's extras for handling.
    private fun parserExtras(context: Context?, extras: String) {
        PushManager.onPushMessageClicked(context, extras)
    }
}
