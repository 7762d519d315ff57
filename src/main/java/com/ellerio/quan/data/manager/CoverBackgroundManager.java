package com.ellerio.quan.data.manager;

import android.content.Context;
import android.net.Uri;

import com.ellerio.quan.App;
import com.ellerio.quan.data.CoverBackground;
import com.ellerio.quan.utils.ExceptionFormatter;
import com.ellerio.quan.utils.Logger2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.file2.IoUtils;

public class CoverBackgroundManager {
    private static final String DARK_COVER_PATH = "cover_background";
    private static final String JSON_FILE = "background.json";
    private static final String FIELD_COVER_ID = "cover_id";
    private static final String FIELD_IMAGE = "image";

    public static final String SCHEME_BUILTIN = "builtin://";
    public static final String SCHEME_CUSTOM = "custom://";

    private static final String TAG = "CoverBackgroundManager";

    private final List<CoverBackground> mBackgrounds = new ArrayList<>();

    private static volatile CoverBackgroundManager sInstance;

    public static CoverBackgroundManager getInstance() {
        // Double-checked locking: the volatile field is assigned only after initialize finishes,
        // so no thread sees a manager with a half-filled list.
        if (sInstance == null) {
            synchronized (CoverBackgroundManager.class) {
                if (sInstance == null) {
                    CoverBackgroundManager manager = new CoverBackgroundManager();
                    manager.initialize();
                    sInstance = manager;
                }
            }
        }
        return sInstance;
    }

    private void loadFromAssets(Context context) {
        // Any read or parse failure is logged and ends the loop, so entries added before it stay
        // and later ones are dropped.
        try {
            String builtinInfo = IoUtils.readString(
                    context.getAssets().open(DARK_COVER_PATH + File.separator + JSON_FILE), true);
            // convert json string to jsonArray
            JSONArray root = new JSONArray(builtinInfo);
            int len = root.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = root.getJSONObject(i);
                // A missing key does not throw here, because optString returns a default value
                // instead.
                String coverId = item.optString(FIELD_COVER_ID);
                String image = item.optString(FIELD_IMAGE);
                mBackgrounds.add(new CoverBackground(SCHEME_BUILTIN + coverId,
                        Uri.parse("asset://" + "/" + DARK_COVER_PATH + File.separator + image)));
            }
        } catch (Exception e) {
            Logger2.error(TAG, ExceptionFormatter.stackTraceToString(e));
        }
    }

    public CoverBackground find(String coverName) {
        for (CoverBackground item : mBackgrounds) {
            if (item.getName().equals(coverName))
                return item;
        }
        return null;
    }

    public CoverBackground get(String coverName) {
        for (CoverBackground item : mBackgrounds) {
            if (item.getName().equals(coverName))
                return item;
        }
        // if not found, wrap the name as a uri directly
        return new CoverBackground(coverName, Uri.parse(coverName));
    }

    public boolean isSystemCoverBackground(CoverBackground bg) {
            String name = bg.getName();
            return name != null && name.startsWith(SCHEME_BUILTIN);
        }

    private void initialize() {
        loadFromAssets(App.getAppContext());
    }

    /**
     * Returns the live internal list, so any change a caller makes also changes what find and get
     * see.
     */
    public List<CoverBackground> getAll() {
        return mBackgrounds;
    }
}
