/*
 * Tracks, per signed-in user, when topics with a given hash were created, and flags a hash as high
 * frequency once it has two or more creations within the last ten minutes. Records live in a
 * static map that is filled lazily from a JSON file in the app files directory. It is loaded once
 * per user id, pruned of expired timestamps and rewritten after loading and after every
 * recordTopic. Both public methods require the main thread.
 */
package app.manager;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.file2.IoUtils;

import json.JsonUtils;

import com.alibaba.fastjson.annotation.JSONField;

public class TopicHighFrequencyManager {

    private static String storageFileName;
    private static boolean loaded;
    /**
     * 10 × 60 × 1000 = 600000 ms. It serves both as the window for counting and as the cutoff for
     * pruning.
     */
    private static final long EXPIRE_TIME_MILLIS = 10 * 60 * 1000;
    private static final Map<String, TopicFrequencyRecord> records = new ArrayMap<>();

    /**
     * Expired keys are collected first and removed afterwards, because removing from the map while
     * iterating its entries would break the iteration. For example, with now = 1000000 the cutoff
     * is 400000: a record holding [300000, 500000] is kept and trimmed to [500000], while one
     * holding only [300000] is dropped.
     */
    private static void removeExpired() {
        List<String> needRemove = new ArrayList<>();
        for (Map.Entry<String, TopicFrequencyRecord> e : records.entrySet()) {
            TopicFrequencyRecord record = e.getValue();
            if (record.getLatestTime() < System.currentTimeMillis() - EXPIRE_TIME_MILLIS) {
                needRemove.add(e.getKey());
            } else {
                record.removeOlderThan(System.currentTimeMillis() - EXPIRE_TIME_MILLIS);
            }
        }
        for (String key : needRemove) {
            records.remove(key);
        }
    }

    /**
     * A missing, empty or unparsable file leaves the map empty, and loaded stays true, so the same
     * user's file is not read again until the user id changes.
     */
    private static void loadData() {
        String fileName = "topic_high_frequency_data_" + Session.INSTANCE.getUserId();
        if (loaded && fileName.equals(storageFileName)) {
            return;
        }
        // The file name takes the current user id; another user's records are dropped and that
        // user's file is read instead.
        storageFileName = fileName;
        records.clear();

        loaded = true;
        File dataFile = getDataFile(App.getInstance().getApplicationContext());
        if (!dataFile.exists()) {
            Logger2.info("TopicHighFrequencyManager", "TopicHighFrequencyManager data init, size: 0");
            return;
        }
        String content = IoUtils.readString(dataFile);

        List<TopicFrequencyRecord> recordList = null;

        try {
            recordList = JsonUtils.fromJsonList(content, TopicFrequencyRecord.class);
        } catch (Exception e) {
            Logger2.warn("TopicHighFrequencyManager", Logger2.stackTraceOf(e));
        }
        if (CollectionUtils.isEmptyOrNull(recordList)) {
            Logger2.info("TopicHighFrequencyManager", "TopicHighFrequencyManager data init, size: 0");
            return;
        }
        records.clear();

        for (TopicFrequencyRecord record : recordList) {
            records.put(record.hash, record);
        }

        Logger2.info("TopicHighFrequencyManager", "TopicHighFrequencyManager data init, size: " + records.size());
        Logger2.info("TopicHighFrequencyManager", "TopicHighFrequencyManager data map: " + records);

        // The pruned map is written straight back, so the file drops timestamps that expired since
        // the last save.
        removeExpired();
        saveData();
    }

    /**
     * Counts without pruning: timestamps of now−700000, now−300000 and now−60000 give 2 inside the
     * window, so the result is true.
     */
    public static boolean isHighFrequency(String hash) {
        ThreadUtils.checkMainThread();

        loadData();

        TopicFrequencyRecord record = records.get(hash);
        if (record == null) {
            return false;
        }

        int topicsLastTenMins = record.countSince(System.currentTimeMillis() - EXPIRE_TIME_MILLIS);
        return topicsLastTenMins >= 2;
    }

    /**
     * Prunes before adding, creates a record for an unseen hash, and saves at once, so the file
     * always reflects this call.
     */
    public static void recordTopic(String hash, long timestamp) {
        ThreadUtils.checkMainThread();

        loadData();
        removeExpired();

        TopicFrequencyRecord record = records.get(hash);
        if (record == null) {
            record = new TopicFrequencyRecord(hash);
        }
        record.addCreateTime(timestamp);
        records.put(hash, record);
        saveData();
    }

    /**
     * Overwrites the whole file with a JSON array of every record in the map.
     */
    private static void saveData() {
        Logger2.info("TopicHighFrequencyManager", "TopicHighFrequencyManager data SAVE, size: " + records.size());
        Context context = App.getInstance().getApplicationContext();
        String content = JsonUtils.toJson(records.values());
        IoUtils.writeString(getDataFile(context), content);
    }

    private static File getDataFile(Context context) {
        return new File(context.getFilesDir(), storageFileName);
    }

    public static class TopicFrequencyRecord {

        public TopicFrequencyRecord() {
        }

        public TopicFrequencyRecord(String hash) {
            this.hash = hash;
        }

        @JSONField(name = "hash")
        public String hash;

        // creation timestamps recorded for this hash
        @JSONField(name = "create_time_list")
        public List<Long> createTimes;

        @JSONField
        public void addCreateTime(long timestamp) {
            if (createTimes == null) {
                createTimes = new ArrayList<>();
            }
            if (createTimes.contains(timestamp)) {
                return;
            }
            createTimes.add(timestamp);
        }

        /**
         * The bound is inclusive, and null entries are skipped.
         */
        public int countSince(long timestamp) {
            if (createTimes == null) {
                return 0;
            }
            int count = 0;
            for (Long time : createTimes) {
                if (time == null) {
                    continue;
                }
                if (time >= timestamp) {
                    count++;
                }
            }
            return count;
        }

        /**
         * Returns 0 for a missing or empty list, so removeExpired treats such records as expired
         * and drops them.
         */
        public long getLatestTime() {
            if (createTimes == null) {
                return 0;
            }
            long maxTime = 0;
            for (Long time : createTimes) {
                if (time != null && time > maxTime) {
                    maxTime = time;
                }
            }
            return maxTime;
        }

        /**
         * Uses a strict less-than, so a time exactly at the cutoff survives, matching countSince's
         * inclusive count. Null entries are removed as well.
         */
        public void removeOlderThan(long timestamp) {
            if (createTimes == null) {
                return;
            }
            Iterator<Long> iterator = createTimes.iterator();
            while (iterator.hasNext()) {
                Long time = iterator.next();
                if (time == null) {
                    iterator.remove();
                } else if (time < timestamp) {
                    iterator.remove();
                }
            }
        }


    }
}
