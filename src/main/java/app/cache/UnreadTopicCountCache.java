package app.cache;

import android.content.Context;
import android.text.TextUtils;
import androidx.collection.LongSparseArray;

import androidx.collection.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.Logger2;

import app.file2.IoUtils;

import java.io.File;
import java.util.Map;

/**
 * 未读主题计数缓存。
 */
public class UnreadTopicCountCache {
    /**
     * Loaded on first use and again when the session user changes; changes are only written by
     * saveToDiskAsync.
     */
    private static final Map<Long, Long> unreadCounts = new ArrayMap<>();
    private static long loadedUserId;

    static {
        loadFromDisk();
    }

    private static void ensureLoaded() {
        if (loadedUserId != Session.INSTANCE.getUserId()) {
            unreadCounts.clear();
            loadFromDisk();
        }
    }

    public static long getUnreadCount(long topicId) {
        ensureLoaded();
        Long count = unreadCounts.get(topicId);
        // Topics without an entry count as 0 unread.
        return count == null ? 0 : count;
    }

    private static File getCacheFile(Context context) {
        String fileName = "unread_topic_count_cache" + Session.INSTANCE.getUserId();
        return new File(context.getFilesDir(), fileName);
    }

    private static void loadFromDisk() {
        loadedUserId = Session.INSTANCE.getUserId();
        try {
            String json = IoUtils.readString(getCacheFile(App.getAppContext()));
            if (!TextUtils.isEmpty(json)) {
                Map<Long, Long> map = JSON.parseObject(json, new TypeReference<Map<Long, Long>>() {
                });
                // Merged into what is already in memory; any parse failure is caught and logged.
                unreadCounts.putAll(map);
            }
        } catch (Exception e) {
            Logger2.error("UnreadTopicCountCache", e);
        }
    }

    public static void saveToDiskAsync() {
        ensureLoaded();
        // The copy is taken on the calling thread so the writer thread never reads the map while
        // it changes.
        final Map<Long, Long> snapshot = new ArrayMap<>();
        snapshot.putAll(unreadCounts);
        new Thread() {
            @Override
            public void run() {
                // The lock keeps two saves from writing the file at once, but thread order is not
                // fixed, so an older snapshot can be written last.
                synchronized (UnreadTopicCountCache.class) {
                    try {
                        String json = JSON.toJSONString(snapshot);
                        IoUtils.writeString(getCacheFile(App.getAppContext()), json);
                    } catch (Exception e) {
                        Logger2.error("UnreadTopicCountCache", e);
                    }
                }
            }
        }.start();
    }

    /**
     * Replaces every count in memory only.
     */
    public static void setAllCounts(LongSparseArray<Long> countArray) {
        ensureLoaded();
        unreadCounts.clear();
        int size = countArray.size();
        for (int i = 0; i < size; i++) {
            unreadCounts.put(countArray.keyAt(i), countArray.valueAt(i));
        }
    }

    public static void setUnreadCount(long topicId, long unreadCount) {
        ensureLoaded();
        unreadCounts.put(topicId, unreadCount);
    }


}
