/*
 * Turns a byte count into short text with a binary unit, picking the largest unit that the value
 * strictly exceeds.
 */
package com.ellerio.quan.utils;

import android.annotation.SuppressLint;

/**
 * 文件大小相关工具类
 */
public class FileSizeUtils {

    @SuppressLint("DefaultLocale")
    public static String formatFileSize(long bytes) {
        final long GB = 1024 * 1024 * 1024;
        final long MB = 1024 * 1024;
        final long KB = 1024;

        String fileSize;
        // The comparisons are strict, so exactly 1024 bytes prints as "1024 B" while 1536 bytes
        // prints as "1.50 KB".
        if (bytes > GB) { // GB
            fileSize = String.format("%.2f GB", (bytes * 1.0) / GB);
        } else if (bytes > MB) { // MB
            fileSize = String.format("%.2f MB", (bytes * 1.0) / MB);
        } else if (bytes > KB) { // KB
            fileSize = String.format("%.2f KB", (bytes * 1.0) / KB);
        } else { // B
            fileSize = bytes + " B";
        }

        // Only text that contains ".00" goes through replaceAll, using a pattern built by
        // HtmlUtils.toUnicodeEscapes.
        if (fileSize.contains(".00")) {
            fileSize = fileSize.replaceAll(HtmlUtils.toUnicodeEscapes(".00"), "");
        }

        return fileSize;
    }
}
