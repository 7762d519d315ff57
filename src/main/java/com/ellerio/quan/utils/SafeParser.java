package com.ellerio.quan.utils;

import androidx.annotation.Nullable;

/**
 * Number parsing that answers a fallback value instead of throwing on null or malformed text.
 */
public class SafeParser {

    @Nullable
    public static Long parseLong(@Nullable String text, @Nullable Long defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static long parseLongOrDefault(@Nullable String text, long defaultValue) {
        Long value = parseLong(text, null);
        return value != null ? value : defaultValue;
    }
}
