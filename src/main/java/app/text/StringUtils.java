package app.text;

/**
 * Text helpers for topic and question content. Null input is treated as empty.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Content as it is published: leading and trailing whitespace removed, never null. */
    public static String normalize(String str) {
        return str == null ? "" : str.trim();
    }

    /** A user name as shown on one line: line breaks become spaces, ends trimmed, never null. */
    public static String formatName(String name) {
        return name == null ? "" : name.replaceAll("[\\r\\n]+", " ").trim();
    }

    /** Removes any of chars from both ends of str; null stays null. */
    public static String trimChars(String str, String chars) {
        if (str == null) {
            return null;
        }
        int start = 0;
        int end = str.length();
        while (start < end && chars.indexOf(str.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && chars.indexOf(str.charAt(end - 1)) >= 0) {
            end--;
        }
        return str.substring(start, end);
    }
}
