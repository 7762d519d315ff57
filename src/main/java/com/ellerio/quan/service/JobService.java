package com.ellerio.quan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Plain started service that AudioPlayManager starts before each playback, so the process keeps
 * service priority while audio plays in the background. It is not restarted after being killed.
 */
public class JobService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
