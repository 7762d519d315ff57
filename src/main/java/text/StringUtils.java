package text;

/**
 * Small string helpers for file names and paths. Null input is treated as empty.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** Index of the last '.', or -1. */
    public static int lastDotIndex(String str) {
        return str == null ? -1 : str.lastIndexOf('.');
    }

    /** Index of the first occurrence of search, or -1. */
    public static int indexOf(String str, String search) {
        if (str == null || search == null) {
            return -1;
        }
        return str.indexOf(search);
    }

    /** The first maxLength characters of str; str itself when it is not longer. */
    public static String truncate(String str, int maxLength) {
        if (str == null || maxLength < 0 || str.length() <= maxLength) {
            return str;
        }
        return str.substring(0, maxLength);
    }

    /** str from start to end, both clamped into str; "" for null or an empty range. */
    public static String substring(String str, int start, int end) {
        if (str == null) {
            return "";
        }
        int from = Math.max(0, Math.min(start, str.length()));
        int to = Math.max(from, Math.min(end, str.length()));
        return str.substring(from, to);
    }

    /** Index of the last occurrence of search that starts before index, or -1. */
    public static int lastIndexBefore(String str, String search, int index) {
        if (str == null || search == null || index <= 0) {
            return -1;
        }
        return str.lastIndexOf(search, index - 1);
    }

    /** Index of the first occurrence of search at or after index, or -1. */
    public static int indexAfter(String str, String search, int index) {
        if (str == null || search == null) {
            return -1;
        }
        return str.indexOf(search, Math.max(0, index));
    }

    /** The part after the last separator, or "" when there is none. */
    public static String getExtension(String str, String separator) {
        if (str == null || separator == null) {
            return "";
        }
        int index = str.lastIndexOf(separator);
        return index < 0 ? "" : str.substring(index + separator.length());
    }
}
