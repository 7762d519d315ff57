package com.ellerio.quan.utils;

import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * Finds typed text inside a name or title, ignoring case, for highlighting search results.
 */
public class TextMatcher {

    /** Where the pattern was found; end is the index of the last matched character. */
    public static class MatchResult {
        private final int start;
        private final int end;

        MatchResult(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        /** The text starts with the pattern. */
        public boolean isPrefixMatch() {
            return start == 0;
        }
    }

    /** The first occurrence of pattern in text, or null when there is none. */
    @Nullable
    public static MatchResult match(@Nullable String text, @Nullable String pattern) {
        if (text == null || pattern == null || pattern.isEmpty()) {
            return null;
        }
        int start = text.toLowerCase(Locale.ROOT).indexOf(pattern.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return null;
        }
        return new MatchResult(start, start + pattern.length() - 1);
    }
}
