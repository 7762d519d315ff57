package com.ellerio.quan.utils;

/**
 * Same log facade as {@link Logger2}, under the name part of the callers use.
 */
public class LogUtils extends Logger2 {
}
