/*
 * Turns SDK broadcasts into callback calls only for the types in its switch; onTagOperatorResult,
 * onAliasOperatorResult and the other result callbacks are never called here, while the JPush SDK
 * calls them when such an operation finishes.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

/**
 * Stand-in for the JPush SDK's callback receiver. It takes the SDK broadcast
 * (JPushInterface.ACTION_RECEIVE_MESSAGE) and hands it to the callback named by its type extra;
 * every callback does nothing unless the app overrides it.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    public static final String EXTRA_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_CONNECTED = "cn.jpush.android.CONNECTION_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !JPushInterface.ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra(JPushInterface.EXTRA_TYPE);
        if (type == null) {
            return;
        }
        switch (type) {
            case "register":
                onRegister(context, intent.getStringExtra(JPushInterface.EXTRA_REGISTRATION_ID));
                break;
            case "connected":
                onConnected(context, intent.getBooleanExtra(EXTRA_CONNECTED, false));
                break;
            case "message": {
                CustomMessage message = new CustomMessage();
                message.message = intent.getStringExtra(EXTRA_MESSAGE);
                message.extra = intent.getStringExtra(EXTRA_EXTRA);
                onMessage(context, message);
                break;
            }
            case "notification_arrived":
                onNotifyMessageArrived(context, notificationOf(intent));
                break;
            case "notification_opened":
                onNotifyMessageOpened(context, notificationOf(intent));
                break;
            case "notification_dismiss":
                onNotifyMessageDismiss(context, notificationOf(intent));
                break;
            case "command":
                // The CmdMessage arrives empty because no intent extra is read into it, unlike the
                // SDK, which fills it from the command's result.
                onCommandResult(context, new CmdMessage());
                break;
            case "multi_action":
                onMultiActionClicked(context, intent);
                break;
            default:
                break;
        }
    }

    /**
     * msgId is never set, so it stays null, unlike the SDK's notifications, which carry their
     * message id.
     */
    private static NotificationMessage notificationOf(Intent intent) {
        NotificationMessage message = new NotificationMessage();
        message.notificationTitle = intent.getStringExtra(EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(EXTRA_ALERT);
        message.notificationExtras = intent.getStringExtra(EXTRA_EXTRA);
        return message;
    }

    public void onMessage(Context context, CustomMessage customMessage) {
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) {
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    public void onCommandResult(Context context, CmdMessage cmdMessage) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }
}
