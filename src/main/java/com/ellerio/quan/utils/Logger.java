package com.ellerio.quan.utils;

/**
 * Same log facade as {@link Logger2}, under the name part of the callers use.
 */
public class Logger extends Logger2 {

    public static void warning(String tag, Object msg) { w(tag, msg); }
}
