/*
 * Keeps playback progress values keyed by string in a static set and mirrors them to a JSON file
 * in the app files directory, one file per session user. Each public method checks for the main
 * thread, and lookups go through fetch, which reloads the set when the user's file differs from
 * the one last loaded. saveProgress and removeRecord change the set and then rewrite the whole
 * file with fastjson. getProgress returns 0 when no record exists.
 */
package app.player;

import android.content.Context;
import android.text.TextUtils;

import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.ThreadUtils;

import app.file2.IoUtils;

import java.io.File;
import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

@Deprecated
public class PlayProgressStore {

    /**
     * Record equality depends only on key, so the set holds at most one record per key. When
     * loaded JSON repeats a key, HashSet keeps the first and ignores the later ones.
     */
    private static final Set<ProgressRecord> recorders = new HashSet<>();

    /**
     * The file the in-memory set was last loaded from.
     */
    private static File loadedFile;

    static {
        // The store is loaded on first use of the class, behind the same main-thread check
        // that every public method makes.
        ThreadUtils.checkMainThread();
        load();
    }

    private static ProgressRecord fetch(String key) {
        ThreadUtils.checkMainThread();
        if (!file(App.getAppContext()).equals(loadedFile)) {
            load();
        }
        // Linear search by key. The returned record is the live set element, so callers can change
        // its progress in place.
        for (ProgressRecord item : recorders) {
            if (Objects.equals(item.key, key)) {
                return item;
            }
        }
        return null;
    }

    private static File file(Context context) {
        // There is one file per user id. The file is resolved on every access, and the in-memory
        // set is reloaded when it differs from the file last loaded.
        String fileName = "play_recorder_" + Session.INSTANCE.getUserId();
        return new File(context.getFilesDir(), fileName);
    }

    public static float getProgress(String key) {
        ThreadUtils.checkMainThread();
        ProgressRecord record = fetch(key);
        if (record != null) return record.progress;
        return 0;
    }

    private static void load() {
        Set<ProgressRecord> records = recorders;
        // Cleared first so that a failed or empty read leaves no records from a previously loaded
        // file.
        records.clear();
        File target = file(App.getAppContext());
        // Set before reading, so a read or parse failure still counts as loaded and is not retried
        // until the resolved file changes.
        loadedFile = target;
        try {
            String content = IoUtils.readString(target);
            if (!TextUtils.isEmpty(content)) {
                List<ProgressRecord> list = com.alibaba.fastjson.JSON.parseArray(content, ProgressRecord.class);
                if (list != null) {
                    records.addAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void saveProgress(String key, float progress) {
        ThreadUtils.checkMainThread();
        ProgressRecord record = fetch(key);
        if (record == null) {
            record = new ProgressRecord(key, progress);
            recorders.add(record);
        } else {
            // Updating progress in place keeps the HashSet consistent because hashCode uses only
            // key.
            record.progress = progress;
        }
        // Every save rewrites the full file on the main thread.
        persist();
    }

    public static void removeRecord(String key) {
        ThreadUtils.checkMainThread();
        ProgressRecord record = fetch(key);
        if (record != null) {
            recorders.remove(record);
            persist();
        }
    }

    private static void persist() {
        String content = com.alibaba.fastjson.JSON.toJSONString(recorders);
        IoUtils.writeString(file(App.getAppContext()), content);
    }

    /**
     * Example: cycleId 12 and userId 7 give the key 12_7.
     */
    public static String buildKey(long cycleId, long userId) {
        return cycleId + "_" + userId;
    }

    public static float getProgressOf(long cycleId, long userId) {
        return getProgress(buildKey(cycleId, userId));
    }

    public static class ProgressRecord implements Serializable {

        @com.alibaba.fastjson.annotation.JSONField(name = "key")
        public String key;

        @com.alibaba.fastjson.annotation.JSONField(name = "progress")
        public float progress;

        /**
         * No-argument constructor used by fastjson when building records from the stored JSON
         * array.
         */
        public ProgressRecord() {

        }

        public ProgressRecord(String key, float progress) {
            this.key = key;
            this.progress = progress;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            ProgressRecord that = (ProgressRecord) o;
            return Objects.equals(key, that.key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }
    }

}
