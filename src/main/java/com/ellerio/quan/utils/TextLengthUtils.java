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
}
