/*
 * Receives Xiaomi push callbacks and acts on only one of them. A notification click with non-empty
 * content is forwarded to PushManager.INSTANCE. Pass-through messages, arrivals, command results
 * and register results are only written to the log. Command and register results are logged at
 * debug level when the result code is 0 and at error level otherwise, with the first two command
 * arguments included in the message.
 */
package com.ellerio.quan.push.mi;

import android.content.Context;
import android.text.TextUtils;

import com.ellerio.quan.utils.Logger;
import app.push.PushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XMPushReceiver extends PushMessageReceiver {

    private static final String TAG = "Push_XMPushReceiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.d(TAG, "onReceivePassThroughMessage(); content: " + message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String content = message.getContent();
        // The content is logged before the emptiness check, so a click with empty content still
        // leaves a debug line followed by the error line.
        Logger.d(TAG, "onNotificationMessageClicked(); content: " + content);
        // Null and empty content both stop here, so PushManager never receives either.
        if (TextUtils.isEmpty(content)) {
            Logger.e(TAG, "content empty.");
            return;
        }
        parserExtras(context, content);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // An arrival only logs the alias and content; the notification itself is not handled here.
        Logger.d(TAG, "onNotificationMessageArrived(); alias: " + message.getAlias() + "; content: " + message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage result) {
        String command = result.getCommand();
        List<String> cmdArguments = result.getCommandArguments();
        // A null argument list, or one with too few entries, leaves cmdArg1 or cmdArg2 as null
        // instead of throwing. For example, a result with one argument logs that argument and then
        // cmdArg2 as null.
        String cmdArg1 = ((cmdArguments != null && cmdArguments.size() > 0) ? cmdArguments.get(0) : null);
        String cmdArg2 = ((cmdArguments != null && cmdArguments.size() > 1) ? cmdArguments.get(1) : null);
        // A result code of 0 is printed as the word success; any other code is printed as its
        // number.
        String logMsg = "onCommandResult(); command: " + result.getCommand() +
                "; resultCode: " + (result.getResultCode() == 0 ? "success" : result.getResultCode()) +
                "; reason: " + result.getReason() +
                "; cmdArg1: " + cmdArg1 +
                "; cmdArg2: " + cmdArg2;
        // The same zero check that chose the text above also chooses the log level, so failures
        // show up at error level.
        if (result.getResultCode() == 0) {
            Logger.d(TAG, logMsg);
        } else {
            Logger.e(TAG, logMsg);
        }

        if ("register".equals(command)) {
            if (result.getResultCode() == 0) {
            } else {
            }
        } else if ("set-alias".equals(command)) {
            if (result.getResultCode() == 0) {
            } else {
            }
        } else if ("unset-alias".equals(command)) {
            if (result.getResultCode() == 0) {
            } else {
            }
        } else if ("subscribe-topic".equals(command)) {
            if (result.getResultCode() == 0) {
            } else {
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (result.getResultCode() == 0) {
            } else {
            }
        } else if ("accept-time".equals(command)) {
            if (result.getResultCode() == 0) {
            } else {
            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage result) {
        String command = result.getCommand();
        List<String> cmdArguments = result.getCommandArguments();
        // Reads the arguments with the same guards as onCommandResult, so a missing list or a
        // short list gives nulls.
        String cmdArg1 = ((cmdArguments != null && cmdArguments.size() > 0) ? cmdArguments.get(0) : null);
        String cmdArg2 = ((cmdArguments != null && cmdArguments.size() > 1) ? cmdArguments.get(1) : null);
        String logMsg = "onReceiveRegisterResult(); command: " + result.getCommand() +
                "; resultCode: " + (result.getResultCode() == 0 ? "success" : result.getResultCode()) +
                "; reason: " + result.getReason() +
                "; cmdArg1/regId: " + cmdArg1 +
                "; cmdArg2: " + cmdArg2;
        // As with command results, only code 0 is logged at debug level and every other code at
        // error level.
        if (result.getResultCode() == 0) {
            Logger.d(TAG, logMsg);
        } else {
            Logger.e(TAG, logMsg);
        }
    }

    /**
     * Receives only non-empty content, because onNotificationMessageClicked returns early
     * otherwise. The raw string goes to PushManager unparsed, together with the context.
     */
    private void parserExtras(Context context, String content) {
        PushManager.INSTANCE.onPushMessageClicked(context, content);
    }
}
