/*
 * Stores the query list as a JSON array in a file named with the user id. The methods that touch
 * the list call ensureCurrentUser first, so they work on the signed-in user's list, and each
 * change is written to disk at once.
 */
package app.cache;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;

import app.file2.IoUtils;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Recent search queries, newest first, at most 6, saved per user to a file and loaded when the
 * class is first used and again whenever the signed-in user changes.
 */
public class SearchHistoryCache {
    private static final List<String> history = new LinkedList<>();
    private static String loadedUserId;

    static {
        loadFromDisk();
    }

    public static void addQuery(String query) {
        // Null, empty or whitespace-only queries are ignored with no reload or save.
        if (TextUtils.isEmpty(query) || TextUtils.isEmpty(query.trim())) {
            return;
        }
        ensureCurrentUser();

        // The trimmed form is stored, so " cat " and "cat" are one entry.
        query = query.trim();

        // Removing an existing match moves a repeated search to the front instead of duplicating
        // it. For example, [a, b, c] plus b gives [b, a, c].
        if (history.contains(query)) {
            history.remove(query);
        }

        history.add(0, query);

        // Drops from the tail, the oldest queries, until six remain.
        while (history.size() > 6) {
            history.remove(history.size() - 1);
        }

        saveToDisk();
    }

    public static void clearHistory() {
        ensureCurrentUser();
        history.clear();
        saveToDisk();
    }

    private static File getCacheFile(Context context) {
        String fileName = "main_search_history_cache" + Session.INSTANCE.getUserId();
        return new File(context.getFilesDir(), fileName);
    }

    private static void ensureCurrentUser() {
        // TextUtils.equals copes with a null loadedUserId.
        if (!TextUtils.equals(loadedUserId, String.valueOf(Session.INSTANCE.getUserId()))) {
            loadFromDisk();
        }
    }

    private static void loadFromDisk() {
        history.clear();
        // Recorded before the read, so a failed read leaves an empty list for this user without
        // retrying on later calls.
        loadedUserId = String.valueOf(Session.INSTANCE.getUserId());
        try {
            String json = IoUtils.readString(getCacheFile(App.getAppContext()));
            if (!TextUtils.isEmpty(json)) {
                List<String> list = JSON.parseArray(json, String.class);
                if (list != null) {
                    history.addAll(list);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void saveToDisk() {
        String json = JSON.toJSONString(history);
        IoUtils.writeString(getCacheFile(App.getAppContext()), json);
    }

    public static List<String> getHistory() {
        ensureCurrentUser();
        // Returns the live backing list, not a copy. Later adds, clears or a user switch change
        // what the caller holds.
        return history;
    }
}
