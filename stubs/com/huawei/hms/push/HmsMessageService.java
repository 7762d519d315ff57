package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the HMS push SDK's messaging service (the vendor SDK is not served by any registry
 * and needs Huawei Mobile Services). A start intent with ACTION_MESSAGING_EVENT is handed to the
 * callback named by EXTRA_MESSAGE_TYPE: MESSAGE_TYPE_NEW_TOKEN gives EXTRA_TOKEN to onNewToken,
 * MESSAGE_TYPE_RECEIVED gives the intent's extras to onMessageReceived, MESSAGE_TYPE_DELETED calls
 * onDeletedMessages and MESSAGE_TYPE_TOKEN_ERROR gives EXTRA_ERROR to onTokenError. Every callback
 * does nothing unless the app overrides it. No remote push ever arrives.
 */
public class HmsMessageService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT";
    public static final String EXTRA_MESSAGE_TYPE = "message_type";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_ERROR = "error";
    public static final String MESSAGE_TYPE_NEW_TOKEN = "new_token";
    public static final String MESSAGE_TYPE_RECEIVED = "received_message";
    public static final String MESSAGE_TYPE_DELETED = "server_deleted_message";
    public static final String MESSAGE_TYPE_TOKEN_ERROR = "token_error";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
            String type = intent.getStringExtra(EXTRA_MESSAGE_TYPE);
            if (MESSAGE_TYPE_NEW_TOKEN.equals(type)) {
                onNewToken(intent.getStringExtra(EXTRA_TOKEN));
            } else if (MESSAGE_TYPE_RECEIVED.equals(type)) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (MESSAGE_TYPE_DELETED.equals(type)) {
                onDeletedMessages();
            } else if (MESSAGE_TYPE_TOKEN_ERROR.equals(type)) {
                onTokenError(new Exception(intent.getStringExtra(EXTRA_ERROR)));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onDeletedMessages() {
    }

    public void onMessageDelivered(String msgId, Exception exception) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }

    public void onNewToken(String token) {
    }

    public void onSendError(String msgId, Exception exception) {
    }

    public void onTokenError(Exception exception) {
    }
}
