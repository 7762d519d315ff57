/*
 * Sends every logging call to android.util.Log at one of five levels. Each alias forwards to v, d,
 * i, w or e, so changing how those five format a message changes it for every caller and subclass.
 * The stack-trace helpers only return text and log nothing.
 */
package com.ellerio.quan.utils;

import android.util.Log;

/**
 * App-wide log facade over android.util.Log. A message may be any object (written with
 * String.valueOf) or a Throwable (written with its stack trace).
 */
public class Logger2 {

    /**
     * A Throwable is written with its full trace instead of its toString; null becomes "null"
     * through String.valueOf.
     */
    private static String text(Object msg) {
        return msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg);
    }

    // verbose
    public static void v(String tag, Object msg) { Log.v(tag, text(msg)); }

    // debug
    public static void d(String tag, Object msg) { Log.d(tag, text(msg)); }
    /**
     * Aliases forward to d, so they share its level and formatting.
     */
    public static void debugLog(String tag, Object msg) { d(tag, msg); }
    public static void debug(String tag, Object msg) { d(tag, msg); }
    public static void logDebug(String tag, Object msg) { d(tag, msg); }

    // info
    public static void i(String tag, Object msg) { Log.i(tag, text(msg)); }
    /**
     * Aliases forward to i.
     */
    public static void info(String tag, Object msg) { i(tag, msg); }
    public static void log(String tag, Object msg) { i(tag, msg); }
    public static void logMessage(String tag, Object msg) { i(tag, msg); }

    // warn
    public static void w(String tag, Object msg) { Log.w(tag, text(msg)); }
    /**
     * Aliases forward to w.
     */
    public static void warn(String tag, Object msg) { w(tag, msg); }
    public static void logWarning(String tag, Object msg) { w(tag, msg); }

    // error
    public static void e(String tag, Object msg) { Log.e(tag, text(msg)); }
    /**
     * Aliases forward to e; a Throwable passed here keeps its stack trace through text.
     */
    public static void error(String tag, Object msg) { e(tag, msg); }
    public static void exception(String tag, Object msg) { e(tag, msg); }
    public static void logError(String tag, Object msg) { e(tag, msg); }
    public static void logException(String tag, Object msg) { e(tag, msg); }
    public static void logThrowable(String tag, Object msg) { e(tag, msg); }

    // stack traces as text ("" for null)
    public static String getStackTraceString(Throwable t) { return Log.getStackTraceString(t); }
    /**
     * All four return the same text as getStackTraceString.
     */
    public static String getStackTrace(Throwable t) { return getStackTraceString(t); }
    public static String stackTrace(Throwable t) { return getStackTraceString(t); }
    public static String stackTraceOf(Throwable t) { return getStackTraceString(t); }
    public static String formatStackTrace(Throwable t) { return getStackTraceString(t); }
}
