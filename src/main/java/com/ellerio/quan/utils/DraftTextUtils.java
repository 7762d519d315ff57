package com.ellerio.quan.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Text of a draft as it is sent when publishing: without leading and trailing whitespace.
 */
public class DraftTextUtils {

    /** The text without surrounding whitespace; null stays null. */
    @Nullable
    public static String trim(@Nullable String text) {
        return text == null ? null : text.trim();
    }

    /** Like trim, with null given as "". */
    @NonNull
    public static String formatText(@Nullable String text) {
        return text == null ? "" : text.trim();
    }

    /** Trims the free text that responses carry, the same way as a draft's text. */
    public static class TextTrimmerHolder {
        @Nullable
        public static String trim(@Nullable String text) {
            return DraftTextUtils.trim(text);
        }
    }
}
