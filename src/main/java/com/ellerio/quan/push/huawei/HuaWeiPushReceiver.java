/*
 * Receives Huawei push callbacks. The two-argument token callback saves a changed token in
 * RemindStore and queues HuaWeiPushHelper.registerToken on the main thread. The message, state and
 * event callbacks only write to the log. The two overloads that take a Bundle pass straight
 * through to PushReceiver.
 */
package com.ellerio.quan.push.huawei;

import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.push.PushReceiver;
import com.ellerio.quan.utils.MainHandler;
import com.ellerio.quan.utils.Logger;
import com.ellerio.quan.utils.RemindStore;

import java.nio.charset.StandardCharsets;

public class HuaWeiPushReceiver extends PushReceiver {

    private static final String TAG = "Push_HuaWeiPushReceiver";

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        super.onToken(context, token, extras);
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        return super.onPushMsg(context, msg, bundle);
    }

    @Override
    public void onToken(Context context, String token) {
        Logger.d(TAG, "onToken(); token: " + token);
        // The store is written only when the token differs from the saved one. A null token also
        // takes this branch, so it replaces the saved value with null.
        if (token == null || !token.equals(RemindStore.getInstance().getPushToken())) {
            RemindStore.getInstance().setPushToken(token);
        }
        // Registration is posted on every call, even when the token is unchanged, and runs later
        // on the main handler rather than inside this callback.
        MainHandler.post(HuaWeiPushHelper::registerToken);
    }

    @Override
    public void onPushMsg(Context context, byte[] bytes, String token) {
        try {
            // The payload is decoded as UTF-8 only to be logged; it is not passed on anywhere.
            String content = new String(bytes, StandardCharsets.UTF_8);
            Logger.d(TAG, "onPushMsg(); 透传消息: " + content);
        } catch (Exception e) {
            Logger.d(TAG, "onPushMsg(); 透传消息, token: " + token + "; E: " + e);
            e.printStackTrace();
        }
    }

    @Override
    public void onPushState(Context context, boolean pushState) {
        Logger.d(TAG, "onPushState(); pushState:" + pushState);
    }

    @Override
    public void onEvent(Context context, Event event, Bundle bundle) {
        Logger.d(TAG, "onEvent(): " + event);
    }
}
