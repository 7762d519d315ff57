/*
 * Receives Xiaomi push SDK callbacks and turns a few of them into app actions. Pass-through and
 * arrival events are only logged. A notification click parses the message content into a PushParam
 * and posts a ContentRunnable to MainHandler. A successful "set-alias" result reports push setup
 * to PushManager, and a successful "register" result calls PushManager.onUserLogined only when
 * AppPrefs holds a current user id.
 */
package com.ellerio.quan.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.param.PushParam;
import app.param.SplashParam;
import app.push.PushManager;
import com.ellerio.quan.push.PushRouteParser;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.MainHandler;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.xiaomi.mipush.sdk.d_2;

import java.util.List;

public class MiPushReceiver extends PushMessageReceiver {
    private static final String TAG = "MiPush_Receiver";

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Log.d(TAG, "onReceivePassThroughMessage(); content: " + message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        d_2.f(context);

        String content = message.getContent();
        Log.d(TAG, "onNotificationMessageClicked(); content: " + content);
        // Empty or null content is logged and the click goes no further, so no screen is opened.
        if (TextUtils.isEmpty(content)) {
            Logger.log(TAG, "content empty.");
        } else {
            openContent(context, content);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Log.d(TAG, "onNotificationMessageArrived(); content: " + message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage command) {
        Log.d(TAG, "onCommandResult(); command: " + command.getCommand());

        // Only the alias command is reported, and other command results are just logged; a result
        // code of 0 is passed as true and any other code as false.
        if ("set-alias".equals(command.getCommand())) {
            PushManager.INSTANCE.onPushSetupComplete(command.getResultCode() == 0L);
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage command) {
        String commandName = command.getCommand();
        List cmdArgs = command.getCommandArguments();
        // The argument list may be null or short, so each element is read only when its index
        // exists; for a register command the first one is logged as the registration id.
        String cmdArg1 = ((cmdArgs != null) && (cmdArgs.size() > 0) ? (String) cmdArgs.get(0) : null);
        String cmdArg2 = ((cmdArgs != null) && (cmdArgs.size() > 1) ? (String) cmdArgs.get(1) : null);
        Log.d(TAG, "onReceiveRegisterResult(); command: " + command.getCommand()
                + "; resultCode: " + (command.getResultCode() == 0 ? "success" : command.getResultCode())
                + "; cmdArg1/regId: " + cmdArg1
                + "; cmdArg2: " + cmdArg2);

        // A failed registration, or any other command name, does nothing here.
        if (("register".equals(commandName)) && (command.getResultCode() == 0L)) {
            Long userId = AppPrefs.getInstance().getCurrentUserId();
            // Without a saved user id the login step is skipped and only logged.
            if (userId != null) {
                PushManager.INSTANCE.onUserLogined(context);
            } else {
                Logger.log(TAG, "Current user id is null.");
            }
        }
    }

    private void openContent(Context mContext, String content) {
        PushParam acceptParam = PushRouteParser.parse(content);
        // Content the parser cannot turn into a parameter falls back to the default SplashParam
        // instead of being dropped.
        if (acceptParam == null) {
            acceptParam = SplashParam.createDefault();
        }

        if (acceptParam != null) {
            // The route is handed to MainHandler together with this receiver and the context, so
            // the content is opened by the posted ContentRunnable rather than inside this
            // callback.
            MainHandler.post(new ContentRunnable(this, mContext, acceptParam));
        }
    }
}
