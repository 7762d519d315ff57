/*
 * Answers connectivity questions for callers that may hold no context. Every query goes through
 * activeNetwork, which turns a null context or an absent connectivity service into a null network,
 * and each check reads that null as offline. isConnected and isNetworkAvailable delegate to
 * isNetworkConnected, so all three always agree.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.annotation.Nullable;

/**
 * Current network state, read from ConnectivityManager.
 */
public class NetworkUtils2 {

    @Nullable
    private static NetworkInfo activeNetwork(@Nullable Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(@Nullable Context context) {
        NetworkInfo info = activeNetwork(context);
        // A network that is known but not connected, such as one still connecting, counts as
        // offline here.
        return info != null && info.isConnected();
    }

    public static boolean isConnected(@Nullable Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable(@Nullable Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isWifiConnected(@Nullable Context context) {
        NetworkInfo info = activeNetwork(context);
        // A connected mobile network gives false here, while isNetworkConnected gives true for it.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** "WIFI", "MOBILE" (the type name of the active network), or "NONE" when offline. */
    public static String getNetworkType(@Nullable Context context) {
        NetworkInfo info = activeNetwork(context);
        // A known but unconnected network also gives NONE, matching isNetworkConnected returning
        // false.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getTypeName();
    }

    /** Opens the system's wireless settings screen. */
    public static void openNetworkSettings(@Nullable Context context) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        // NEW_TASK lets startActivity work when the context is not an activity, for example the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
