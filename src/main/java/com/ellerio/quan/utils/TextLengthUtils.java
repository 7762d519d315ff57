package com.ellerio.quan.utils;

public class TextLengthUtils {
    public static double displayLength(CharSequence a) {
        if (a == null) {
            return -1;
        }

        // Character characters = '\u0000' ~ '\u00FF' are treated as 0.5 length

        double result = 0;
        for (int i=0; i<a.length(); i++) {
            char c = a.charAt(i);
            if (c <= '\u00FF') {
                result += 0.5;
            } else {
                result += 1;
            }
        }

        return result;
    }

    public static int displayLengthCeil(CharSequence a) {
        return (int) Math.ceil(displayLength(a));
    }

    /** Length in half-width units: 1 for a character up to '\u00FF', 2 for any other. */
    public static int getLength(CharSequence a) {
        if (a == null) {
            return 0;
        }
        int result = 0;
        for (int i = 0; i < a.length(); i++) {
            result += a.charAt(i) <= '\u00FF' ? 1 : 2;
        }
        return result;
    }

    /**
     * The part of a from start that fits in (end - start) half-width units, counted as in
     * getLength. A wide character that would pass the limit is left out whole.
     */
    public static CharSequence cut(CharSequence a, int start, int end) {
        int room = end - start;
        int i = start;
        while (i < a.length()) {
            int unit = a.charAt(i) <= '\u00FF' ? 1 : 2;
            if (unit > room) {
                break;
            }
            room -= unit;
            i++;
        }
        return a.subSequence(start, i);
    }
}
