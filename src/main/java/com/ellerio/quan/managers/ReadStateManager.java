package com.ellerio.quan.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellerio.quan.App;

/**
 * Keeps, per group, the time up to which the user has read it (kept on the device).
 */
public class ReadStateManager {
    private static final ReadStateManager INSTANCE = new ReadStateManager();

    public static ReadStateManager getInstance() {
        return INSTANCE;
    }

    /**
     * Everything in the group up to now counts as read.
     */
    public void markGroupRead(long groupId) {
        prefs().edit().putLong(String.valueOf(groupId), System.currentTimeMillis()).apply();
    }

    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("group_read_state", Context.MODE_PRIVATE);
    }
}
