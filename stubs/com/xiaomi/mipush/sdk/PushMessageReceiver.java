package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Stand-in for the Xiaomi push (MiPush) SDK's callback receiver (the vendor SDK is not served by
 * any registry and needs the vendor's servers). It takes the SDK broadcast (ACTION_RECEIVE_MESSAGE,
 * carrying a MiPushMessage or MiPushCommandMessage under KEY_MESSAGE and its kind under
 * KEY_MESSAGE_TYPE) and hands it to the callback for that kind; every callback does nothing unless
 * the app overrides it. No remote push ever arrives.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String KEY_MESSAGE_TYPE = "message_type";
    public static final String KEY_MESSAGE = "key_message";

    public static final int MESSAGE_TYPE_PASS_THROUGH = 1;
    public static final int MESSAGE_TYPE_NOTIFICATION_ARRIVED = 2;
    public static final int MESSAGE_TYPE_NOTIFICATION_CLICKED = 3;
    public static final int MESSAGE_TYPE_COMMAND_RESULT = 4;
    public static final int MESSAGE_TYPE_REGISTER_RESULT = 5;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE_MESSAGE.equals(intent.getAction())) {
            return;
        }
        Serializable message = intent.getSerializableExtra(KEY_MESSAGE);
        switch (intent.getIntExtra(KEY_MESSAGE_TYPE, 0)) {
            case MESSAGE_TYPE_PASS_THROUGH:
                onReceivePassThroughMessage(context, (MiPushMessage) message);
                break;
            case MESSAGE_TYPE_NOTIFICATION_ARRIVED:
                onNotificationMessageArrived(context, (MiPushMessage) message);
                break;
            case MESSAGE_TYPE_NOTIFICATION_CLICKED:
                onNotificationMessageClicked(context, (MiPushMessage) message);
                break;
            case MESSAGE_TYPE_COMMAND_RESULT:
                onCommandResult(context, (MiPushCommandMessage) message);
                break;
            case MESSAGE_TYPE_REGISTER_RESULT:
                onReceiveRegisterResult(context, (MiPushCommandMessage) message);
                break;
            default:
                break;
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
