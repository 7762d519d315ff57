/*
 * Keeps key/value entries in a list created on the first put. Each entry is removed by a task
 * posted through MainHandler once its interval has passed. A put replaces any earlier entry with
 * an equal key, and get returns null before any put or after expiry.
 */
package app.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.utils.MainHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 在给定时间后，过期的内存缓存。
 */
public class TimedMemoryCache {
    private static List<CacheEntry> entries;

    public static Object get(String key) {
        if (entries == null) {
            return null;
        }
        for (CacheEntry entry : entries) {
            // A linear scan using equals. Stored keys are never null because putTagged rejects a
            // null key, so get(null) returns null.
            if (entry.key.equals(key)) {
                return entry.value;
            }
        }
        return null;
    }

    /**
     * @param expireInterval 多久之后过期。
     */
    public static void putTagged(@NonNull String key, Object value, @Nullable Object tag, long expireInterval) {
        Objects.requireNonNull(key, "key");

        if (entries == null) {
            entries = new ArrayList<>();
        }
        CacheEntry entry = new CacheEntry();
        entry.value = value;
        entry.tag = tag;
        entry.key = key;

        // Removing first keeps at most one entry per key.
        removeEntry(key);
        entries.add(entry);

        // Each put schedules removal of its own entry, so a timer from an earlier put leaves
        // a newer entry for the same key in place.
        MainHandler.postDelayed(() -> entries.remove(entry), expireInterval);
    }

    private static void removeEntry(String key) {
        if (entries == null) {
            return;
        }
        for (CacheEntry entry : entries) {
            if (entry.key.equals(key)) {
                // Breaking right after the removal stops the for-each loop before its iterator
                // moves on over the changed list.
                entries.remove(entry);
                break;
            }
        }
    }

    private static void expire(String key) {
        removeEntry(key);
    }

    public static void put(String key, Object value, long expireInterval) {
        putTagged(key, value, null, expireInterval);
    }

    /**
     * The tag is kept alongside the value, but get returns only the value.
     */
    private static class CacheEntry {
        Object key;
        Object value;
        Object tag;
    }
}
