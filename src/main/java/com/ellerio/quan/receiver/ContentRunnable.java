package com.ellerio.quan.receiver;

import android.content.Context;

import app.param.PushParam;
import com.ellerio.quan.activities.SplashActivity;

/**
 * Opens the content of a clicked push notification: starts the splash screen with its parameter.
 */
public class ContentRunnable implements Runnable {

    private final Context context;
    private final PushParam param;

    public ContentRunnable(MiPushReceiver receiver, Context context, PushParam param) {
        this.context = context;
        this.param = param;
    }

    @Override
    public void run() {
        SplashActivity.start(context, param);
    }
}
