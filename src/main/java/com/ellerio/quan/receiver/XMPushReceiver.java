/*
 * Receives Mi Push callbacks and acts on only one of them beyond logging: a tap on a notification.
 * onNotificationMessageClicked takes the message content, drops it when empty, and hands it to
 * startSplashActivity. startSplashActivity parses the content into a route, uses a default route
 * when parsing gives null, and posts the SplashActivity launch through ThreadUtils. The other
 * callbacks only log what arrived: pass-through content, arrived notifications with their alias,
 * and command and registration results with their first two arguments.
 */
package com.ellerio.quan.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.ellerio.quan.activities.SplashActivity;
import com.ellerio.quan.push.PushRouteParser;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.ThreadUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import app.param.PushParam;
import app.param.SplashParam;

import java.util.List;

public class XMPushReceiver extends PushMessageReceiver {

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        Logger.d("XMPush_Utils_Receiver", "onReceivePassThroughMessage(); content: " + message.getContent());
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        String content = message.getContent();
        Logger.d("XMPush_Utils_Receiver", "onNotificationMessageClicked(); content: " + content);
        // TextUtils.isEmpty covers both null and "" content. A notification without a payload
        // therefore opens nothing; the default route applies only to content that is present but
        // fails to parse.
        if (TextUtils.isEmpty(content)) {
            Logger.e("XMPush_Utils_Receiver", "content empty.");
            return;
        }
        startSplashActivity(context, content);
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        Logger.d("XMPush_Utils_Receiver",
                "onNotificationMessageArrived(); alias: " + message.getAlias() + "; content: " + message.getContent());
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage result) {
        String command = result.getCommand();
        List<String> args = result.getCommandArguments();
        // Arguments are read defensively, so a null or short list gives null for the missing slot.
        // For example, a one-element list yields cmdArg1 = that element and cmdArg2 = null.
        String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);
        String cmdArg2 = ((args != null && args.size() > 1) ? args.get(1) : null);

        // A result code of 0 is logged as "success"; any other code is logged as its number.
        Logger.d("XMPush_Utils_Receiver", "onCommandResult(); command: " + result.getCommand() + "; resultCode: " +
                (result.getResultCode() == 0L ? "success" : result.getResultCode()) + "; reason: " + result.getReason()
                + "; cmdArg1: " + cmdArg1 + "; cmdArg2: " + cmdArg2);

        if ("register".equals(command)) {
            if (result.getResultCode() == 0L) {

            }
        } else if ("set-alias".equals(command)) {
            if (result.getResultCode() == 0L) {

            }
        } else if ("unset-alias".equals(command)) {
            if (result.getResultCode() == 0L) {

            }
        } else if ("subscribe-topic".equals(command)) {
            if (result.getResultCode() == 0L) {

            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (result.getResultCode() == 0L) {

            }
        } else if ("accept-time".equals(command)) {
            if (result.getResultCode() == 0L) {

            }
        }
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage result) {
        String command = result.getCommand();
        List<String> args = result.getCommandArguments();
        String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);
        String cmdArg2 = ((args != null && args.size() > 1) ? args.get(1) : null);

        // The registration result is only logged; this receiver keeps no copy of the registration
        // id.
        Logger.d("XMPush_Utils_Receiver", "onReceiveRegisterResult(); command: " + result.getCommand() + "; resultCode: " +
                (result.getResultCode() == 0L ? "success" : result.getResultCode()) + "; reason: " + result.getReason()
                + "; cmdArg1/regId: " + cmdArg1 + "; cmdArg2: " + cmdArg2);
    }

    private void startSplashActivity(final Context context, final String pushedContent) {

        // Falls back to the default target when the pushed content can't be parsed.
        PushParam splashActivityRoute = PushRouteParser.parse(pushedContent);
        if (splashActivityRoute == null) {
            splashActivityRoute = SplashParam.createDefault();
        }
        // The route is copied into a final local because splashActivityRoute is reassigned above,
        // and the anonymous Runnable can only capture effectively final variables.
        final PushParam finalRoute = splashActivityRoute;

        // Parsing happens on the calling thread. Only the activity start is posted through
        // ThreadUtils, with the context and the chosen route captured for later.
        ThreadUtils.post(new Runnable() {
            @Override
            public void run() {
                SplashActivity.start(context, finalRoute);
            }
        });
    }
}
