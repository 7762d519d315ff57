package com.ellerio.quan.service;

import android.content.Context;

import androidx.annotation.Nullable;

/**
 * Keeps the application context for the app's helper tools; App hands it over in its deferred
 * setup, after the user accepted the privacy terms.
 */
public final class ToolsService {

    private static Context appContext;

    private ToolsService() {
    }

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
    }

    /** The context given to init, or null before App's deferred setup ran. */
    @Nullable
    public static Context getContext() {
        return appContext;
    }
}
