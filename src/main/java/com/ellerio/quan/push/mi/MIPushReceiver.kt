/*
 * Receives Xiaomi push callbacks: command results, registration results, notification clicks,
 * arrivals and pass-through messages. Each one is logged, at info level for result code 0 and at
 * warn level otherwise for command and register results. Only two paths act: a successful
 * set-alias clears the stored client id and reports setup as complete, and a notification click
 * with non-empty content goes to PushManager for parsing. All other commands and message kinds are
 * only logged.
 */
package com.ellerio.quan.push.mi

import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.internal.StabilityInferred
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import com.ellerio.quan.utils.Logger
import app.push.PushManager

@StabilityInferred(parameters = 0)
class MIPushReceiver : PushMessageReceiver() {
    companion object {
        private const val TAG = "Push_MIPushReceiver"
    }

    /**
     * Delegates all payload parsing to PushManager.
     */
    private fun parserExtras(context: Context, jsonString: String) {
        PushManager.onPushMessageClicked(context, jsonString)
    }

    override fun onCommandResult(context: Context, message: MiPushCommandMessage) {
        val cmdName = message.command
        val cmdArgs = message.commandArguments
        // Missing or short argument lists give null rather than an index error, so the log line
        // always has both fields.
        val cmdArg1 = if ((cmdArgs != null) && (cmdArgs.size > 0)) cmdArgs[0] else null
        val cmdArg2 = if ((cmdArgs != null) && (cmdArgs.size > 1)) cmdArgs[1] else null
        val log = "onCommandResult(); " +
                "command: ${message.command}; " +
                "resultCode: ${if (message.resultCode == 0L) "success" else message.resultCode}; " +
                "reason: ${message.reason}; " +
                "cmdArg1: $cmdArg1; " +
                "cmdArg2: $cmdArg2"
        // A result code of 0 counts as success, both for the log level and for the branches below.
        if (message.resultCode == 0L) {
            Logger.info(TAG, log)
        } else {
            Logger.warn(TAG, log)
        }
        // The command name is compared as an exact string. Only the set-alias success branch does
        // anything, and every other branch is empty.
        if (cmdName == "register") {
            if (message.resultCode == 0L) {

            } else {

            }
        } else if (cmdName == "set-alias") {
            if (message.resultCode == 0L) {
                // The client id is set to null before setup is reported as complete.
                PushManager.saveClientId(null)
                PushManager.onPushSetupComplete(true)
            } else {

            }
        } else if (cmdName == "unset-alias") {
            if (message.resultCode == 0L) {

            } else {

            }
        } else if (cmdName == "subscribe-topic") {
            if (message.resultCode == 0L) {

            } else {

            }
        } else if (cmdName == "unsubscibe-topic") {
            if (message.resultCode == 0L) {

            } else {

            }
        } else if (cmdName == "accept-time") {
            if (message.resultCode == 0L) {

            } else {

            }
        }
    }

    override fun onReceiveRegisterResult(context: Context, message: MiPushCommandMessage) {
        val cmdName = message.command
        val cmdArgs = message.commandArguments
        // The registration id is taken from the first argument and is only logged here, never
        // saved.
        val token = if ((cmdArgs != null) && (cmdArgs.size > 0)) cmdArgs[0] else null
        val cmdArg2 = if ((cmdArgs != null) && (cmdArgs.size > 1)) cmdArgs[1] else null
        val log = "onReceiveRegisterResult(); " +
                "command: ${message.command}; " +
                "resultCode: ${if (message.resultCode == 0L) "success" else message.resultCode}; " +
                "reason: ${message.reason}; " +
                "cmdArg1/regId: $token; " +
                "cmdArg2: $cmdArg2"
        if (message.resultCode == 0L) {
            Logger.info(TAG, log)
        } else {
            Logger.warn(TAG, log)
        }
    }

    override fun onNotificationMessageClicked(context: Context, message: MiPushMessage) {
        val content = message.content
        Logger.info(TAG, "onNotificationMessageClicked(); content: $content")
        // With null or empty content nothing is passed on, so PushManager never sees an empty
        // payload.
        if (TextUtils.isEmpty(content)) {
            Logger.warn(TAG, "content empty.")
            return
        }
        parserExtras(context, content)
    }

    override fun onNotificationMessageArrived(context: Context, message: MiPushMessage) {
        Logger.info(TAG, "onNotificationMessageArrived(); alias: ${message.alias}; content: ${message.content}")
    }

    /**
     * Pass-through payloads are logged but not parsed or shown.
     */
    override fun onReceivePassThroughMessage(context: Context, message: MiPushMessage) {
        Logger.info(TAG, "onReceivePassThroughMessage(); content: ${message.content}")
    }
}
