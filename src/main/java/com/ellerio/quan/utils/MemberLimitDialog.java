/*
 * Spreads system connectivity-change broadcasts to a static list of NetworkListener objects.
 * Loading the class registers one ConnectivityReceiver for CONNECTIVITY_ACTION on the application
 * context, and each broadcast reads the active network and passes it to every listener.
 */
package com.ellerio.quan.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.ellerio.quan.App;

import java.util.ArrayList;
import java.util.List;

public class MemberLimitDialog {

    private static final List<NetworkListener> listeners = new ArrayList<NetworkListener>();

    static {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);

        BroadcastReceiver receiver = new ConnectivityReceiver();
        App.getAppContext().registerReceiver(receiver, intentFilter);
    }

    public interface NetworkListener {
        void onReceive(@Nullable NetworkInfo networkInfo);
    }

    public static void addListener(NetworkListener listener) {
        // A listener already present is not added twice.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static NetworkInfo getActiveNetworkInfo2() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(
                Context.CONNECTIVITY_SERVICE);
        // Can return null when there is no active network, which is why NetworkListener.onReceive
        // takes a @Nullable argument.
        return connectivityManager.getActiveNetworkInfo();
    }

    public static void removeListener(NetworkListener listener) {
        if (listeners.contains(listener)) {
            listeners.remove(listener);
        }
    }

    static List getListeners() {
        return listeners;
    }

    private static class ConnectivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);

            NetworkInfo info = getActiveNetworkInfo2();

            // Iterates over a copy so a listener may add or remove listeners during its callback
            // without breaking the loop.
            for (NetworkListener listener : new ArrayList<NetworkListener>((List<NetworkListener>) getListeners())) {
                listener.onReceive(info);
            }
        }
    }

}
