/*
 * Holds an in-memory set of (key, value) flags, each stored as the string key_value. For example,
 * (12, 5) is stored as "12_5".
 */
package app.cache;

import java.util.ArrayList;
import java.util.List;

/**
 * 内存中存储一对key-value对应关系的flag标识。
 */
public class PairFlagStore {
    private static List<String> keys = new ArrayList<>();

    public static boolean isFlagged(long key, long value) {
        String fullKey = key + "_" + value;
        return keys.contains(fullKey);
    }

    public static void setFlag(long key, long value, boolean flag) {
        String fullKey = key + "_" + value;
        if (flag) {
            // The contains check keeps each pair at most once, so one remove clears the flag
            // completely.
            if (!keys.contains(fullKey)) {
                keys.add(fullKey);
            }
        } else {
            keys.remove(fullKey);
        }
    }
}
