/*
 * Keeps reminder state per account in a private preferences file. Each key is a fixed prefix
 * followed by the user id, so user 42's remind count lives under remind_count_42. The store is a
 * lazy singleton built from the app context on the first getInstance call. Only the remind count
 * and the push token are written by this class; the guide flags, times and counts are read only.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.ellerio.quan.App;

/**
 * Remembers what the user was already reminded of (guides shown, remind tips seen) per account,
 * and the push token of the device. Nothing stored reads as "never shown": false, 0 or null.
 */
public class RemindStore {

    private static final String PREFS_NAME = "remind_store";
    private static final String KEY_PUSH_TOKEN = "push_token";

    /**
     * volatile lets the double-checked locking in getInstance hand a fully built store to other
     * threads.
     */
    private static volatile RemindStore instance;

    private final SharedPreferences prefs;

    private RemindStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static RemindStore getInstance() {
        // The unlocked check skips the lock once the store exists; the second check inside the
        // lock keeps two racing threads from each building one.
        if (instance == null) {
            synchronized (RemindStore.class) {
                if (instance == null) {
                    instance = new RemindStore(App.getAppContext());
                }
            }
        }
        return instance;
    }

    public boolean isPublishTopGuideShown(long userId) {
        return prefs.getBoolean("publish_top_guide_shown_" + userId, false);
    }

    public long getPublishTopGuideTime(long userId) {
        return prefs.getLong("publish_top_guide_time_" + userId, 0L);
    }

    public long getLastGuideTime(long userId) {
        return prefs.getLong("last_guide_time_" + userId, 0L);
    }

    public int getPublishGuideShownCount(long userId) {
        return prefs.getInt("publish_guide_shown_count_" + userId, 0);
    }

    public int getQuestionGuideShownCount(long userId) {
        return prefs.getInt("question_guide_shown_count_" + userId, 0);
    }

    /**
     * defaultCount is returned until setRemindCount has stored a value for this user.
     */
    public int getRemindCount(long userId, int defaultCount) {
        return prefs.getInt("remind_count_" + userId, defaultCount);
    }

    public void setRemindCount(long userId, int count) {
        // apply writes to disk in the background, but a read right after already sees the new
        // value.
        prefs.edit().putInt("remind_count_" + userId, count).apply();
    }

    @Nullable
    public String getPushToken() {
        return prefs.getString(KEY_PUSH_TOKEN, null);
    }

    public void setPushToken(@Nullable String token) {
        // A null token makes getPushToken answer null again.
        prefs.edit().putString(KEY_PUSH_TOKEN, token).apply();
    }
}
