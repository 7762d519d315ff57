/*
 * Shows toasts on the application context at most once every 3000 ms, delaying later requests and
 * dropping them when too many are already queued. The public post methods hand the work to
 * MainHandler, and the delayed retries also go through MainHandler, so the two static counters
 * change only inside runnables it runs. Each toast that is shown records its time in
 * lastToastTime, and that time opens the next window.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ellerio.quan.App;

public class ToastUtils2 {

    private static long lastToastTime = 0L;
    private static long pendingToasts = 0;

    private static void showToast(@Nullable String message, int duration) {
        // 最多排队3个
        if (pendingToasts > 2) {
            return;
        }

        long now = System.currentTimeMillis();
        int ms = 3000;
        if (now - lastToastTime < ms) {
            // Waits out the rest of the window: a call 1000 ms after the last toast is retried
            // 2000 ms later, and may wait again if another toast appeared in the meantime.
            MainHandler.postDelayed(() -> {
                showToast(message, duration);
                pendingToasts -= 1;
            }, ms - (now - lastToastTime));

            pendingToasts += 1;
        } else {
            Context context = App.getInstance();
            // A null message shows as the text "null".
            Toast.makeText(context, "" + message, duration).show();
            lastToastTime = System.currentTimeMillis();
        }
    }

    private static void showShort(String message) {
        showToast(message, Toast.LENGTH_SHORT);
    }

    private static void showShortRes(@StringRes int resId) {
        showResWithDuration(resId, Toast.LENGTH_SHORT);
    }


    private static void showLong(String msg) {
        showToast(msg, Toast.LENGTH_LONG);
    }

    private static void showLongRes(@StringRes int resId) {
        showResWithDuration(resId, Toast.LENGTH_LONG);
    }

    public static void postShortRes(@StringRes int resId) {
        MainHandler.post(() -> showShortRes(resId));
    }

    private static void showResWithDuration(@StringRes int resId, int duration) {
        String resString = App.getInstance().getString(resId);
        showToast(resString, duration);
    }

    public static void postShort(@Nullable String message) {
        MainHandler.post(() -> showShort(message));
    }

    public static void postLongRes(@StringRes int resId) {
        MainHandler.post(() -> showLongRes(resId));
    }

    public static void postLong(@Nullable String msg) {
        MainHandler.post(() -> showLong(msg));
    }
}
