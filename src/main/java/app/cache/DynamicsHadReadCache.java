/*
 * Keeps the ids of read dynamics, oldest first, for the signed-in user and mirrors them to a JSON
 * array in a file named with that user's id. Every public method first compares the session user
 * id with the one last loaded and reloads from disk when they differ, so the list in memory
 * matches the current user's file. Each change is written straight back to disk, and trimming
 * drops ids from the front.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.Logger2;

import app.file2.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 已读动态 id 的缓存，按用户保存到文件。
 */
public class DynamicsHadReadCache {
    private static final String TAG = "DynamicsHadReadCache";

    /**
     * Ordered from least to most recently read; addReadIds removes an id before appending it, so
     * it never adds a second copy.
     */
    private static final ArrayList<Long> readIds = new ArrayList<>();

    /**
     * The session user id, as a string, that readIds was loaded for; reloadIfUserChanged compares
     * against it.
     */
    private static String loadedUserId;

    static {
        // Loaded when the class is first used and again when the user changes; loading is also the
        // only place the list gets trimmed.
        loadFromDisk();
    }

    public static void addReadIds(Long... ids) {
        Logger2.debug(TAG, "addReadId(); ids = " + Arrays.toString(ids));

        // Null or empty varargs return before any reload, so they cause no disk read or write.
        if (ids == null || ids.length <= 0) {
            return;
        }
        reloadIfUserChanged();

        boolean changed = false;
        for (Long id : ids) {
            if (id != null) {
                // 需要把这个id移到集合末尾，所以如果原来就有，需要先删除原来有的id
                readIds.remove(id);
                readIds.add(id);

                // This is set for any non-null id, even one already at the end, and leads to a
                // single save after the loop rather than one per id.
                changed = true;
            }
        }

        // A call whose ids are all null writes nothing.
        if (changed) {
            saveToDisk();
        }
    }

    /**
     * At 10,000 ids or more, keeps only the newest 7,000 and saves them. For example, 10,000
     * entries leave indices 3,000 to 9,999. Below that it only logs. Since this runs only on load,
     * the list can pass 10,000 during a session.
     */
    private static void trimCache() {
        if (readIds.size() >= 10_000) {
            Logger2.debug(TAG, "clearPermIds(); clear before cache size = " + readIds.size() + "; max = 10000");
            logCacheState();

            // The copy is needed because subList is a view of its source list; taking it from
            // readIds and then clearing readIds would empty the view too.
            List<Long> subList = new ArrayList<>(readIds);
            readIds.clear();
            readIds.addAll(subList.subList(subList.size() - 7_000, subList.size()));

            Logger2.debug(TAG, "clearPermIds(); clear after cache size = " + readIds.size());
            logCacheState();
            saveToDisk();
        } else {
            Logger2.debug(TAG, "clearPermIds(); ignore; cache size = " + readIds.size() + "; max = 10000");
            logCacheState();
        }
    }

    /**
     * One file per user in the app's private files directory, named with a fixed prefix followed
     * by the user id.
     */
    private static File getCacheFile(Context context) {
        String fileName = "dynamic_status_data_cache" + Session.INSTANCE.getUserId();
        return new File(context.getFilesDir(), fileName);
    }

    private static void loadFromDisk() {
        Logger2.debug(TAG, "initialize()");
        // The user id is recorded before reading, so a failed read still marks this user as loaded
        // and leaves an empty list rather than retrying on every call.
        loadedUserId = String.valueOf(Session.INSTANCE.getUserId());
        try {
            // Cleared first so that a user switch never carries over the previous user's ids.
            readIds.clear();
            String json = IoUtils.readString(getCacheFile(App.getAppContext()));
            // A missing or empty file gives an empty list.
            if (!TextUtils.isEmpty(json)) {
                List<Long> list = JSON.parseArray(json, Long.class);
                if (list != null) {
                    readIds.addAll(list);
                }
            }
            Logger2.debug(TAG, "initialize(); cache size = " + readIds.size());
            logCacheState();
            // Trimming may write the shortened list straight back to the file.
            trimCache();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void logCacheState() {
        String buff;
        // Only the last 10 ids are logged, so a large cache does not flood the log.
        if (readIds.size() > 10) {
            buff = "... " + readIds.subList(readIds.size() - 10, readIds.size());
        } else {
            buff = readIds.toString();
        }
        Logger2.debug(TAG, "printSubCaches(); cache size = " + readIds.size()
                + "; max size = " + 10_000
                + "; sub caches: " + buff);
    }

    private static void saveToDisk() {
        Logger2.debug(TAG, "saveToNative(); cache size = " + readIds.size());
        logCacheState();
        // The whole list is serialized and the file is overwritten on every save.
        String json = JSON.toJSONString(readIds);
        IoUtils.writeString(getCacheFile(App.getAppContext()), json);
    }

    private static void reloadIfUserChanged() {
        if (!String.valueOf(Session.INSTANCE.getUserId()).equals(loadedUserId)) {
            loadFromDisk();
        }
    }

    public static boolean containsReadId(Long id) {
        reloadIfUserChanged();
        // A null id gives false. The lookup is a linear scan over up to about 10,000 entries.
        return id != null && readIds.contains(id);
    }
}
