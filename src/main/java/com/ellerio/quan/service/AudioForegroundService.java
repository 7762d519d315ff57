/*
 * Runs an otherwise empty started service that moves itself to the foreground with an ongoing
 * low-priority notification for as long as it is started. Callers use the static start and stop
 * helpers. On Android O and later, start goes through startForegroundService, which obliges
 * onStartCommand to reach startAsForeground promptly. That method creates the notification channel
 * before building the notification. Binding is not supported.
 */
package com.ellerio.quan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.Logger2;

/**
 * 带常驻通知的前台服务
 */
public class AudioForegroundService extends Service {

    /**
     * Registers a channel with IMPORTANCE_NONE and private lock-screen visibility, and returns the
     * same id so the caller can hand it to the builder. Creating a channel whose id already exists
     * is allowed by the platform.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private String createChannel(String channelId, String channelName){
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLightColor(Color.BLUE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, AudioForegroundService.class);
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.O) {
            // Any exception from startForegroundService is printed and swallowed, so the service
            // simply does not start.
            try {
                intent.putExtra("extra_foreground_service", true);
                context.startForegroundService(intent);
                Logger2.log("ForegroundService", "Context.startForegroundService()");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            context.startService(intent);
            Logger2.log("ForegroundService", "Context.startService()");
        }
    }

    private void startAsForeground() {
        // Below Android O the empty channel id goes to NotificationCompat, which ignores channels
        // on those versions.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createChannel("foreground_service", "Foreground Service");
        }
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setContentText(getString(R.string.foreground_service_tip))
                .setSmallIcon(R.drawable.icon_launch)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();
        // startForeground needs a non-zero id. Reusing 101 on every start command updates the same
        // notification instead of adding another.
        startForeground(101, notification);
    }

    public static void stop(Context context) {
        Intent intent = new Intent(context, AudioForegroundService.class);

        context.stopService(intent);
        Logger2.log("ForegroundService", "Context.stopService()");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.log("ForegroundService", "Service.onCreate()");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("ForegroundService", "Service.onDestroy()");
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this, intent, flags, startId);
        try {
            // A null intent means the system restarted the service without a start request, and
            // the foreground call is skipped then. Failures are logged instead of crashing the
            // service.
            if (intent != null) {
                startAsForeground();
                Logger2.log("ForegroundService",
                        "Service.onStartCommand() { Service.startForeground() }");
            }
        } catch (Throwable throwable) {
            Logger2.error("ForegroundService", throwable);
        }
        // The default return value lets the system restart the service after it is killed, which
        // then arrives with a null intent.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses every bind request.
        return null;
    }
}
