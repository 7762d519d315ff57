package com.ellerio.quan.utils;

/**
 * Same log facade as {@link Logger2}, under the name part of the callers use.
 */
public class AppLogger extends Logger2 {

    public static void logInfo(String tag, Object msg) { i(tag, msg); }
}
