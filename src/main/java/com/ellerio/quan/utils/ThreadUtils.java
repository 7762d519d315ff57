/*
 * Checks that the caller is on the main thread, throwing IllegalStateException otherwise, and
 * forwards posts to MainHandler's main-thread Handler.
 */
package com.ellerio.quan.utils;

import android.os.Looper;

public class ThreadUtils {

    public static void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("must be in main thread.");
        }
    }

    public static void post(Runnable r) {
        MainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        MainHandler.postDelayed(r, delayMs);
    }

}
