/*
 * A started Android service that promotes itself to the foreground with an ongoing,
 * minimum-priority notification. launch() starts it with startForegroundService() on O and newer,
 * adding a boolean extra, and with startService() below O; stop() ends it with stopService(). Each
 * start command that carries a non-null intent builds the notification and calls
 * startForeground(). On O and newer a notification channel is created first. Binding is not
 * supported, so the service is only reached through these start and stop calls.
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

import com.ellerio.quan.R;

import com.ellerio.quan.utils.Logger;

/**
 * 前台Service, 每次收到启动命令时都会调用 startForeground() 显示常驻通知.
 */
public class ForegroundService extends Service {

    private static final String TAG = "ForegroundService";
    /**
     * Boolean extra key that launch() puts on the intent only on O and newer.
     */
    private static final String EXTRA_FOREGROUND_SERVICE = "extra_foreground_service";

    public ForegroundService() {
    }

    public static void launch(Context context) {
        // Android O 及以上必须用 startForegroundService() 启动
        Intent intent = new Intent(context, ForegroundService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(EXTRA_FOREGROUND_SERVICE, true);
            context.startForegroundService(intent);
            Logger.log(TAG, "Context.startForegroundService()");
        } else {
            context.startService(intent);
            Logger.log(TAG, "Context.startService()");
        }
    }

    /**
     * Works the same whichever launch path started the service, because the explicit intent names
     * only this class.
     */
    public static void stop(Context context) {
        Intent intent = new Intent(context, ForegroundService.class);
        context.stopService(intent);
        Logger.log(TAG, "Context.stopService()");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.log(TAG, "Service.onCreate()");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The foreground notification is shown whatever the extra says
        if (null != intent) {
            // Any failure while building or posting the notification is logged and swallowed, so
            // onStartCommand still returns the base class's start mode.
            try {
                final boolean fromForegroundService = intent.getBooleanExtra(EXTRA_FOREGROUND_SERVICE, false);
                showForegroundNotification();
                Logger.log(TAG, "Service.onStartCommand() { Service.startForeground() }");
            } catch (Throwable e) {
                Logger.logError(TAG, e);
            }
        }
        // A null intent skips the notification entirely and falls straight through to the base
        // class result.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService() clients never get a binder.
        return null;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.log(TAG, "Service.onDestroy()");
    }

    // Notification shown while the service runs in the foreground
    private void showForegroundNotification() {
        // Stays empty below O, where no channel is created before the builder is used.
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = createChannel("foreground_service", "Foreground Service");
        }
        Notification notification = new NotificationCompat.Builder(ForegroundService.this, channelId)
                .setOngoing(true)
                .setContentText(getString(R.string.can_provide_service_for_you_if_always_alive))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(NotificationCompat.CATEGORY_SERVICE)
                .build();
        // The same fixed id is used on every start command, so repeated starts update one
        // notification instead of adding new ones.
        startForeground(101, notification);
    }

    /**
     * Called on every start command; creating a channel whose id already exists does not create a
     * second channel.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createChannel(String channelId, String channelName) {
        // IMPORTANCE_NONE together with PRIORITY_MIN on the notification keeps it as unobtrusive
        // as the platform allows.
        NotificationChannel notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(notificationChannel);
        // Returns the id it was given so the caller can pass it straight to the builder.
        return channelId;
    }

}
