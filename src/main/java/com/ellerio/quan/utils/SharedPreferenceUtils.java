/*
 * Reads two switches of the long-image screens from a private preferences file, through a
 * singleton built on first use. Both switches read false until something writes them.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ellerio.quan.App;

/**
 * Display preferences of the long-image screens, kept in a private SharedPreferences file.
 */
public class SharedPreferenceUtils {
    private static final String FILE_NAME = "long_image_prefs";
    private static final String KEY_AUTO_PLAY = "auto_play";
    private static final String KEY_DATA_SAVER = "data_saver";

    private static SharedPreferenceUtils instance;

    private final SharedPreferences prefs;

    private SharedPreferenceUtils(Context context) {
        prefs = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronizing on the class means concurrent first calls build only one instance; every call
     * takes the lock, even after the instance exists.
     */
    public static synchronized SharedPreferenceUtils get() {
        if (instance == null) {
            instance = new SharedPreferenceUtils(App.getAppContext());
        }
        return instance;
    }

    public boolean isAutoPlay() {
        return prefs.getBoolean(KEY_AUTO_PLAY, false);
    }

    public boolean isDataSaver() {
        return prefs.getBoolean(KEY_DATA_SAVER, false);
    }
}
