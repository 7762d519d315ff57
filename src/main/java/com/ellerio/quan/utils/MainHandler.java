/*
 * Keeps one Handler on the main Looper so any thread can post, delay or cancel Runnables on the
 * main thread.
 */
package com.ellerio.quan.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * 主线程Handler
 */
public class MainHandler {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Removes only pending posts of this same Runnable instance; null is ignored.
     */
    public static void cancel(Runnable runnable) {
        if (runnable != null) {
            try {
                MainHandler.mainHandler.removeCallbacks(runnable);
            }catch(Exception ex) {
                AppLogger.d("HandlerUtils", ex);
            }
        }
    }

    public static void post(Runnable r) {
        mainHandler.post(r);
    }

    public static void postDelayed(Runnable r, long delayMs) {
        mainHandler.postDelayed(r, delayMs);
    }

}
