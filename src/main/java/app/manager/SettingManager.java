/*
 * Holds the current user's Settings, user remarks and StringTips behind one shared instance.
 * Settings are read lazily from UserObjectCache, and a default Settings is used when none is
 * cached. Each change is written back to the cache and announced with SettingsUpdatedEvent.
 * Remarks live in an in-memory map that is filled from, and written through to, DatabaseManager.
 * Categories and filter user ids pass straight through to the database.
 */
package app.manager;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.App;
import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.Remark;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.StringTips;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.MainHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.events.SettingsUpdatedEvent;

import app.checkin3.AgreementType;

import objcache.UserObjectCache;

import org.greenrobot.eventbus.EventBus;

public class SettingManager {

    private static final String         TAG                  = "SettingManager";

    private Settings                    settings;
    private final Map<Long, String>     remarksByUserId      = new HashMap<>();
    private StringTips                  stringTips;

    private static SettingManager       instance;

    public static SettingManager getInstance() {
        if (instance == null) {
            synchronized (SettingManager.class) {
                if (instance == null) {
                    instance = new SettingManager();
                }
            }
        }
        return instance;
    }

    /**
     * When the same user id appears twice, the later remark wins; a null list leaves the map
     * unchanged.
     */
    private void fillRemarks(List<Remark> remarks, Map<Long, String> remarksByUserIds) {
        if (remarks != null) {
            for (Remark remark : remarks) {
                remarksByUserIds.put(remark.getUserId(), remark.getRemarks());
            }
        }
    }

    /**
     * Writes to UserObjectCache under the "settings" key. It then deletes the per-user file named
     * from the session's userId when it exists, so only the cache copy remains.
     */
    private void saveSettingsToLocal(Settings settings) {
        Logger2.info(TAG, "saveSettingsToLocal: " + settings);
        UserObjectCache.INSTANCE.put("settings", "settings", settings);

        Long userId = Session.INSTANCE.getUserId();
        File oldFile = new File(App.getAppContext().getFilesDir(),
                userId + "_settings_object_data_file");
        Logger2.info(TAG, "oldFile: " + oldFile.getAbsolutePath());
        if (oldFile.exists() && oldFile.isFile()) {
            // delete old file
            Logger2.info(TAG, "oldFile delete(" + oldFile.delete() + "): " + oldFile.getAbsolutePath());
        }
    }

    /**
     * When the database holds no ids or returns null, a one-element list holding 200 is returned
     * instead of an empty one.
     */
    public List<Long> getFilterUserIds() {
        List<Long> ids = DatabaseManager.getInstance().getRandomRewards();
        if (CollectionUtils.isEmptyOrNull(ids)) {
            ids = new ArrayList<>();
            ids.add(200L);
        }
        return ids;
    }

    @Nullable
    public String getRemark(long userId) {
        return remarksByUserId.get(userId);
    }

    /**
     * Locks on Settings.class rather than SettingManager.class. On the first load, a
     * SettingsUpdatedEvent is posted 300 ms later on the main handler, whether the settings came
     * from the cache or are fresh defaults.
     */
    public Settings getSettings() {
        if (settings ==  null) {
            synchronized (Settings.class) {
                if (settings == null) {
                    settings = UserObjectCache.INSTANCE.getAs("settings", "settings", Settings.class);
                    Logger2.info(TAG, "getSettings: " + settings);
                    if (settings == null) {
                        settings = new Settings();
                    }
                    MainHandler.postDelayed(this::notifySettingsChanged, 300L);
                }
            }
        }
        return settings;
    }

    /**
     * Returns a default-built StringTips until setStringTips replaces it.
     */
    public StringTips getStringTips() {
        if (stringTips == null) {
            stringTips = new StringTips.Builder().build();
        }
        return stringTips;
    }

    /**
     * Rebuilds the map from the database's remarks and always returns true.
     */
    public boolean loadRemarks(Context context) {
        remarksByUserId.clear();
        fillRemarks(DatabaseManager.getInstance().getRemarks(), remarksByUserId);
        return true;
    }

    /**
     * Agreement types are matched by their string form, so the set must hold the same text that
     * String.valueOf(type) yields.
     */
    public boolean isMustUpdatedAgreement(AgreementType type) {
        return getSettings().user_specific.must_updated_agreements.contains("" + type);
    }

    public void removeMustUpdatedAgreement(AgreementType type) {
        getSettings().user_specific.must_updated_agreements.remove("" + type);
        // Uses the field directly, which the getSettings call above has already ensured is
        // non-null.
        saveSettingsToLocal(settings);
    }

    public void saveCategories(List<Category> categories) {
        DatabaseManager.getInstance().putCategoriesAsync(categories);
    }

    public void saveFilterUserIds(List<Long> filterUserIds) {
        DatabaseManager.getInstance().putRandomRewardsAsync(filterUserIds);
    }

    /**
     * An empty remark removes the entry from memory, but the database call still receives the
     * empty string.
     */
    public void setRemark(long userId, @NonNull String remarks) {
        if (TextUtils.isEmpty(remarks)) {
            remarksByUserId.remove(userId);
        } else {
            remarksByUserId.put(userId, remarks);
        }
        DatabaseManager.getInstance().setRemarkAsync(userId, remarks);
    }

    /**
     * The map is cleared first, so a null list leaves no remarks in memory; the same list is
     * handed to the database.
     */
    public void replaceRemarks(List<Remark> remarks) {
        remarksByUserId.clear();
        fillRemarks(remarks, remarksByUserId);
        DatabaseManager.getInstance().putRemarksAsync(remarks);
    }

    /**
     * Replaces the settings in memory, persists them, and posts the update event synchronously in
     * that order.
     */
    public void setSettings(Settings settings) {
        this.settings = settings;
        saveSettingsToLocal(settings);
        EventBus.getDefault().post(new SettingsUpdatedEvent(this.settings));
    }

    public void setStringTips(StringTips stringTips) {
        this.stringTips = stringTips;
    }

    private void notifySettingsChanged() {
        EventBus.getDefault().post(new SettingsUpdatedEvent(settings));
    }

    public List<Category> getCategories() {
        return DatabaseManager.getInstance().getCategories();
    }
}
