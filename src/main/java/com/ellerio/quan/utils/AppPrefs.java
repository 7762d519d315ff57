/*
 * Keeps the app's small settings and per-user and per-group flags in one MMKV file, behind a
 * single lazily built instance. On first use the constructor picks a file name from a hash of the
 * package name and device id. It copies any legacy SharedPreferences of that name into MMKV,
 * empties the legacy files and wraps the store in EncryptedKvStore. migrateVersion then wipes the
 * store when the saved schema version differs. Keys are built from a prefix plus user ids, group
 * ids, dates or caller strings. Some read the session's user id at call time, so their values
 * follow whoever is logged in.
 */
package com.ellerio.quan.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;
import com.ellerio.quan.App;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.fragments.topics.fragment.TopicType;
import com.ellerio.quan.views.WithdrawWalletItemView;

import app.crypto.HashUtils;
import json.JsonUtils;
import app.checkin3.NotificationMode;
import app.checkin3.ViewStyle;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * SP存储
 */
public class AppPrefs {
    /**
     * Used as both the log tag and the prefix of most keys, so renaming it makes every prefixed
     * value unreachable; the few unprefixed keys further down are unaffected.
     */
    private static final String TAG = "XmqPrefs";
    /**
     * Holds the schema number that migrateVersion compares with CURRENT_VERSION; it reads as 0
     * when absent.
     */
    private static final String XMQ_PREFS_VERSION = TAG + "_version";
    private static final String XMQ_PREFS_CURRENT_USER_ID = TAG + "_current_user_id";

    /**
     * The user id is appended at call time, e.g. id 42 gives the key "XmqPrefs_access_token42";
     * the other per-id keys below follow the same pattern.
     */
    private static final String XMQ_PREFS_ACCESS_TOKEN = TAG + "_access_token";
    private static final String XMQ_PREFS_WECHAT_LOGIN_ID = TAG + "_wechat_login_id";
    private static final String XMQ_PREFS_LAST_LOGIN_TIME = TAG + "_last_login_time";
    private static final String XMQ_PREFS_LAST_SAVE_LOGIN_ID_TIME = TAG + "_last_save_login_id_time";
    private static final String XMQ_PREFS_FIRST_OPEN_TIME_ON_TODAY = TAG + "_first_open_time_on_today";
    private static final String XMQ_PREFS_FIRST_TIME_ENTERED_MAIN = TAG + "_first_time_entered_main";
    private static final String XMQ_PREFS_USER_FIRST_LOGIN_TIME = TAG + "_user_first_login_time";

    private static final String XMQ_PREFS_FAVORITES_COUNT = TAG + "_favorites_count";
    private static final String XMQ_PREFS_TOPICS_COUNT = TAG + "_topics_count";

    private static final String XMQ_PREFS_OLD_AMOUNT = TAG + "_old_amount";

    /**
     * These two keys have no underscore after TAG, so the stored key is
     * "XmqPrefswe_chat_registered"; adding one would lose values already written.
     */
    private static final String XMQ_PREFS_WECHAT_REGISTERED = TAG + "we_chat_registered";
    private static final String XMQ_PREFS_WECHAT_LOGIN_STATE_PARAM = TAG + "we_chat_login_state_param";

    private static final String XMQ_PREFS_SOFT_KEYBOARD_HEIGHT = TAG + "_soft_keyboard_height";

    /**
     * Ends in an underscore because the version code is appended directly after it.
     */
    private static final String XMQ_PREFS_IGNORE_UPDATE_VERSION_APK_HASH = TAG + "_ignore_update_version_apk_hash_";

    private static final String XMQ_PREFS_LAST_GET_BULLETINS_TIME = TAG + "_last_get_bulletins_time";
    private static final String XMQ_PREFS_BULLETINS_URLS = TAG + "_bulletins_urls";

    /**
     * A Long group id is appended by string concatenation, so a null id produces the suffix "null"
     * rather than throwing.
     */
    private static final String XMQ_PREFS_GROUP_USED_TO_BE_TRAILED2 = TAG + "_group_used_to_be_trailed2";

    private static final String XMQ_PREFS_GROUP_ACADEMY_USED_TO_BE_TRAILED2 = TAG + "_groupAcademy_used_to_be_trailed2";

    /**
     * Combined with the user id, "_" and the group id, so each user and group pair has its own
     * entry.
     */
    private static final String XMQ_PREFS_LAST_TOPIC_TYPE = TAG + "_last_topic_type_";

    private static final String XMQ_PREFS_GROUPS_INDEX = TAG + "_groups_index";

    private static final String XMQ_PREFS_STICKY_GROUPS_INDEX = TAG + "_sticky_groups_index";

    /**
     * Set only inside createInstance's lock, after migration has run; getInstance reads it without
     * the lock.
     */
    private static AppPrefs instance;

    /**
     * Every accessor reads and writes through this wrapper, whose put and get methods decide how
     * values are encoded in the MMKV file.
     */
    private final EncryptedKvStore store;

    private AppPrefs(Context context) {
        // The device id is part of the file name, so a different id opens a different file and
        // none of the earlier values are seen.
        String deviceId = DeviceUtils.INSTANCE.getAppDeviceId();
        // 文件名：MD5(packageName + " " + deviceId)
        String filename = HashUtils.hashString(context.getPackageName() + " " + deviceId, HashUtils.HashAlgorithm.MD5);
        // Logs the derived name with an ".xml" suffix, which is how SharedPreferences names its
        // file on disk.
        Log.d(TAG, "XmqPrefs init, filename: " + filename + ".xml");

        // Opens the legacy SharedPreferences file under the same hashed name so its entries can be
        // moved into MMKV.
        SharedPreferences old = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        MMKV kvStore = MMKV.mmkvWithID(filename);
        // The import must come before the clear below; after the first run the legacy file is
        // empty, so later imports copy nothing.
        kvStore.importFromSharedPreferences(old);
        old.edit().clear().apply();

        // The raw MMKV instance is wrapped only after the import, so imported entries sit in the
        // file as they were copied.
        this.store = new EncryptedKvStore(kvStore);

        // Empties the SharedPreferences file named after the package on every construction;
        // nothing in this class reads it afterwards.
        context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE)
            .edit().clear().apply();
    }

    /**
     * Checks again under the class lock so two racing first calls build only one instance.
     * migrateVersion runs before the field is assigned, so a caller that sees a non-null instance
     * gets a migrated store.
     */
    private static void createInstance() {
        synchronized (AppPrefs.class) {
            if (instance == null) {
                AppPrefs prefs = new AppPrefs(App.getInstance());
                prefs.migrateVersion();
                instance = prefs;
            }
        }
    }

    /**
     * Fast path without locking; only the first call, or calls racing with it, go through
     * createInstance, which takes its context from App.getInstance().
     */
    public static AppPrefs getInstance() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    /**
     * @return 用yyyyMMdd的格式表示本周周末的日期，这样可以给weekendKey一个大小关系
     */
    private int getWeekEndDateKey() {
        // With Monday as the first day of the week, setting DAY_OF_WEEK to SUNDAY moves to the
        // Sunday that ends the current week. On a Wednesday that is four days later; on a Sunday
        // it is the same day.
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        instance.setFirstDayOfWeek(Calendar.MONDAY);
        instance.setTime(new Date());
        instance.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        String s = dateFormat.format(instance.getTime());

        // The yyyyMMdd string always has eight digits, so it fits in an int, and later dates give
        // larger numbers, which lets shouldShowSelfGroupWeeklyRankingDialog compare keys with
        // plain less-than.
        return Integer.parseInt(s);
    }

    /**
     * Returns the Calendar constant for today, from SUNDAY (1) to SATURDAY (7); the
     * first-day-of-week setting does not change these numbers.
     */
    private int getDayOfWeek() {
        Calendar instance = Calendar.getInstance(Locale.CHINA);
        instance.setFirstDayOfWeek(Calendar.MONDAY);
        instance.setTime(new Date());

        return instance.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * Raising this number makes migrateVersion wipe the store on the next launch, and so does
     * lowering it.
     */
    private static final int CURRENT_VERSION = 1;

    /**
     * A fresh store reads version 0, so any mismatch, including a first install, clears the store
     * and then writes the current number. The clear must come first, or it would erase the version
     * just written. A stored number above the current one also clears the store and is logged as
     * an error.
     */
    private void migrateVersion() {
        int oldVersion = store.getInt(XMQ_PREFS_VERSION, 0);
        if (oldVersion == CURRENT_VERSION) {
            return;
        }
        Log.i(TAG, "sharedPreference version change, old version:" + oldVersion + ", new version:" + CURRENT_VERSION);

        store.clear2();
        store.putInt(XMQ_PREFS_VERSION, CURRENT_VERSION);

        if (oldVersion > CURRENT_VERSION) {
            Log.e(TAG, "version rollback!!");
        }
    }

    /**
     * Objects.equals boxes the id and compares it with the boxed value or null from the getter.
     * When no id is stored the getter returns null, so the first call always writes.
     */
    public void setCurrentUserId(long id) {
        if (!Objects.equals(id, getCurrentUserId())) {
            store.putLong(XMQ_PREFS_CURRENT_USER_ID, id);
        }
    }

    /**
     * -1 is the "no user" sentinel, so an id of -1, whether stored or missing, comes back as null.
     */
    public Long getCurrentUserId() {
        long result = store.getLong(XMQ_PREFS_CURRENT_USER_ID, -1);
        if (result == -1) {
            return null;
        }
        return result;
    }

    /**
     * Compares with the stored token, or "" when none is stored, so passing "" for a user with no
     * token writes nothing.
     */
    public void setAccessToken(long id, String token) {
        if (!Objects.equals(token, getAccessToken(id))) {
            store.putString2(XMQ_PREFS_ACCESS_TOKEN + id, token);
        }
    }

    public String getAccessToken(long id) {
        return store.getString(XMQ_PREFS_ACCESS_TOKEN + id, "");
    }

    public void setWechatLoginId(long id, String loginId) {
        if (!Objects.equals(loginId, getWechatLoginId(id))) {
            store.putString2(XMQ_PREFS_WECHAT_LOGIN_ID + id, loginId);
        }
    }

    public String getWechatLoginId(long id) {
        return store.getString(XMQ_PREFS_WECHAT_LOGIN_ID + id, "");
    }

    /**
     * Writes only when the value changes; an unset value reads as 0, so storing 0 first time is
     * skipped but has the same effect on reads.
     */
    public void setLastLoginTime(long id, long lastLoginTime) {
        if (!Objects.equals(lastLoginTime, getLastLoginTime(id))) {
            store.putLong(XMQ_PREFS_LAST_LOGIN_TIME + id, lastLoginTime);
        }
    }

    public long getLastLoginTime(long id) {
        return store.getLong(XMQ_PREFS_LAST_LOGIN_TIME + id, 0);
    }

    public void setLastSaveLoginIdTime(long id, long lastSaveLoginIdTime) {
        if (!Objects.equals(lastSaveLoginIdTime, getLastSaveLoginIdTime(id))) {
            store.putLong(XMQ_PREFS_LAST_SAVE_LOGIN_ID_TIME + id, lastSaveLoginIdTime);
        }
    }

    public long getLastSaveLoginIdTime(long id) {
        return store.getLong(XMQ_PREFS_LAST_SAVE_LOGIN_ID_TIME + id, 0);
    }

    /**
     * The setter takes a boxed Long and the getter a primitive long, so both use the same key only
     * when a non-null id is passed; null would write under the "null" suffix.
     */
    public void setUserFirstLoginTime(Long userId, long firstLoginTime) {
        store.putLong(XMQ_PREFS_USER_FIRST_LOGIN_TIME + userId, firstLoginTime);
    }

    public long getUserFirstLoginTime(long userId) {
        return store.getLong(XMQ_PREFS_USER_FIRST_LOGIN_TIME + userId, 0);
    }

    /**
     * Counts are kept per id and read as 0 until first written.
     */
    public void setFavoritesCount(long id, long favoritesCount) {
        store.putLong(XMQ_PREFS_FAVORITES_COUNT + id, favoritesCount);
    }

    public long getFavoritesCount(long id) {
        return store.getLong(XMQ_PREFS_FAVORITES_COUNT + id, 0);
    }

    public void setTopicsCount(long id, long topicsCount) {
        store.putLong(XMQ_PREFS_TOPICS_COUNT + id, topicsCount);
    }

    public long getTopicsCount(long id) {
        return store.getLong(XMQ_PREFS_TOPICS_COUNT + id, 0);
    }

    /**
     * A single global value, not keyed by user; it reads as 0L until set.
     */
    public void setFirstOpenTimeOnToday(long firstOpenTimeOnToday) {
        store.putLong(XMQ_PREFS_FIRST_OPEN_TIME_ON_TODAY, firstOpenTimeOnToday);
    }

    public long getFirstOpenTimeOnToday() {
        return store.getLong(XMQ_PREFS_FIRST_OPEN_TIME_ON_TODAY, 0L);
    }

    public void setFirstTimeEnteredMain(long firstTimeEnteredMain) {
        store.putLong(XMQ_PREFS_FIRST_TIME_ENTERED_MAIN, firstTimeEnteredMain);
    }

    public long getFirstTimeEnteredMain() {
        return store.getLong(XMQ_PREFS_FIRST_TIME_ENTERED_MAIN, 0L);
    }

    /**
     * The amount comes first and the group id second, the reverse of most setters here; the key
     * holds only the group id.
     */
    public void setOldAmount(long amount, long groupId) {
        store.putLong(XMQ_PREFS_OLD_AMOUNT + groupId, amount);
    }

    public long getOldAmount(long groupId) {
        return store.getLong(XMQ_PREFS_OLD_AMOUNT + groupId, 0);
    }

    /**
     * The ob keys are built inline from TAG and read back by getObVersion and isObCrash with the
     * same strings.
     */
    public void setObVersion(int version) {
        store.putInt(TAG + "_ob_version", version);
    }

    public void setObCrash(boolean isObCrash) {
        store.putBoolean(TAG + "_ob_crash", isObCrash);
    }

    public boolean isObCrash() {
        return store.getBoolean(TAG + "_ob_crash", false);
    }

    public int getObVersion() {
        return store.getInt(TAG + "_ob_version", 0);
    }

    /**
     * Only ever writes true; apart from a version wipe in migrateVersion, nothing here sets the
     * flag back to false.
     */
    public void setWeChatRegistered() {
        store.putBoolean(XMQ_PREFS_WECHAT_REGISTERED, true);
    }

    public boolean isWeChatRegistered() {
        return store.getBoolean(XMQ_PREFS_WECHAT_REGISTERED, false);
    }

    public void setWeChatLoginStateParam(String state) {
        store.putString2(XMQ_PREFS_WECHAT_LOGIN_STATE_PARAM, state);
    }

    /**
     * Returns null, not "", when no state has been saved.
     */
    public String getWeChatLoginStateParam() {
        return store.getString(XMQ_PREFS_WECHAT_LOGIN_STATE_PARAM, null);
    }

    public void setSaToastHint(boolean hint) {
        store.putBoolean(TAG + "_sa_toast_hint", hint);
    }

    public boolean isFeatureDisabled() {
        return false;
    }

    /**
     * Reads as 0 until a height has been stored.
     */
    public void setSoftKeyboardHeight(int keyboardHeight) {
        store.putInt(XMQ_PREFS_SOFT_KEYBOARD_HEIGHT, keyboardHeight);
    }

    public int getSoftKeyboardHeight() {
        return store.getInt(XMQ_PREFS_SOFT_KEYBOARD_HEIGHT, 0);
    }

    /**
     * One entry per version code; the getter returns null for a version never marked.
     */
    public void setIgnoreUpdateVersionApkHash(Long versionCode, String apkHash) {
        store.putString2(XMQ_PREFS_IGNORE_UPDATE_VERSION_APK_HASH + versionCode, apkHash);
    }

    public String getIgnoreUpdateVersionApkHash(Long versionCode) {
        return store.getString(XMQ_PREFS_IGNORE_UPDATE_VERSION_APK_HASH + versionCode, null);
    }

    public void setLastGetBulletinsTime(Long groupId, long lastGetBulletinsTime) {
        store.putLong(XMQ_PREFS_LAST_GET_BULLETINS_TIME + groupId, lastGetBulletinsTime);
    }

    public long getLastGetBulletinsTime(Long groupId) {
        return store.getLong(XMQ_PREFS_LAST_GET_BULLETINS_TIME + groupId, 0);
    }

    /**
     * A null list is replaced by an empty one, so the stored value is always the JSON form of a
     * list.
     */
    public void setBulletinsUrls(Long groupId, @Nullable List<String> bulletinsUrls) {
        if (bulletinsUrls == null) {
            bulletinsUrls = Collections.emptyList();
        }
        String json = JsonUtils.toJson(bulletinsUrls);
        store.putString2(XMQ_PREFS_BULLETINS_URLS + groupId, json);
    }

    @NonNull
    public List<String> getBulletinsUrls(Long groupId) {
        // A missing key passes "" to the parser; a null result becomes an empty list, so callers
        // never receive null.
        String json = store.getString(XMQ_PREFS_BULLETINS_URLS + groupId, "");
        List<String> result = JsonUtils.fromJsonList(json, String.class);
        return result == null ? Collections.emptyList() : result;
    }

    public boolean isGroupUsedToBeTrailed(Long groupId) {
        return store.getBoolean(XMQ_PREFS_GROUP_USED_TO_BE_TRAILED2 + groupId, false);
    }

    public void setGroupUsedToBeTrailed(Long groupId, boolean isGroupUsedToBeTrailed) {
        store.putBoolean(XMQ_PREFS_GROUP_USED_TO_BE_TRAILED2 + groupId, isGroupUsedToBeTrailed);
    }

    public boolean isGroupAcademyUsedToBeTrailed(Long groupId) {
        return store.getBoolean(XMQ_PREFS_GROUP_ACADEMY_USED_TO_BE_TRAILED2 + groupId, false);
    }

    public void setGroupAcademyUsedToBeTrailed(Long groupId, boolean isUsedToBeTrailed) {
        store.putBoolean(XMQ_PREFS_GROUP_ACADEMY_USED_TO_BE_TRAILED2 + groupId, isUsedToBeTrailed);
    }

    /**
     * The caller's key is appended straight after "_custom" with no separator, and unset strings
     * read as null.
     */
    public String getCustomString(String key) {
        return store.getString(TAG + "_custom" + key, null);
    }

    public void setCustomString(String key, String value) {
        store.putString2(TAG + "_custom" + key, value);
    }

    public boolean getCustomBoolean(String key, boolean def) {
        return store.getBoolean(TAG + "_custom" + key, def);
    }

    public void setCustomBoolean(String key, boolean value) {
        store.putBoolean(TAG + "_custom" + key, value);
    }

    /**
     * The key includes Session.INSTANCE.getUserId() at call time, so switching sessions switches
     * to another user's counter; the session-keyed methods below behave the same way.
     */
    public void setShowReadDataCount(int readDataCount) {
        store.putInt(TAG + "_show_read_data_count_" + Session.INSTANCE.getUserId(), readDataCount);
    }

    public int getShowReadDataCount() {
        return store.getInt(TAG + "_show_read_data_count_" + Session.INSTANCE.getUserId(), 0);
    }

    public void setLastShowReadDataCardTime(long lastShowReadDataCardTime) {
        store.putLong(TAG + "_last_show_read_data_card_time_" + Session.INSTANCE.getUserId(), lastShowReadDataCardTime);
    }

    public long getLastReadDataCardTime() {
        return store.getLong(TAG + "_last_show_read_data_card_time_" + Session.INSTANCE.getUserId(), 0L);
    }

    public void setLastInAppNotificationCreateTime(long time) {
        store.putLong(TAG + "_last_show_in_app_notification_create_time_" + Session.INSTANCE.getUserId(), time);
    }

    public long getLastInAppNotificationCreateTime() {
        return store.getLong(TAG + "_last_show_in_app_notification_create_time_" + Session.INSTANCE.getUserId(), 0L);
    }

    public void setLastWsInAppNotificationUpdateTime(long time) {
        store.putLong(TAG + "_last_ws_in_app_notification_update_time_" + Session.INSTANCE.getUserId(), time);
    }

    public long getLastWsInAppNotificationUpdateTime() {
        return store.getLong(TAG + "_last_ws_in_app_notification_update_time_" + Session.INSTANCE.getUserId(), 0L);
    }

    public void setNoteTipsShown(boolean shown) {
        store.putBoolean(TAG + "_show_note_tips_shown_" + Session.INSTANCE.getUserId(), shown);
    }

    public boolean isNoteTipsShown() {
        return store.getBoolean(TAG + "_show_note_tips_shown_" + Session.INSTANCE.getUserId(), false);
    }

    public void setDynamicRelatedTipShown(boolean shown) {
        store.putBoolean(TAG + "_dynamic_related_tip_shown_" + Session.INSTANCE.getUserId(), shown);
    }

    public boolean isDynamicRelatedTipShown() {
        return store.getBoolean(TAG + "_dynamic_related_tip_shown_" + Session.INSTANCE.getUserId(), false);
    }

    public void setRelatedWaitingAnswerShown(Long userId, boolean shown) {
        store.putBoolean(TAG + "_related_waiting_answer_shown_" + userId, shown);
    }

    public boolean isRelatedWaitingAnswerShown(Long userId) {
        return store.getBoolean(TAG + "_related_waiting_answer_shown_" + userId, false);
    }

    public void setGroupQrCodeScrollTipsShown(boolean shown) {
        store.putBoolean(TAG + "_group_qr_code_scroll_tips_shown_" + Session.INSTANCE.getUserId(), shown);
    }

    public boolean isGroupQrCodeScrollTipsShown() {
        return store.getBoolean(TAG + "_group_qr_code_scroll_tips_shown_" + Session.INSTANCE.getUserId(), false);
    }

    public void setVideoIconTipsShown(boolean shown) {
        store.putBoolean(TAG + "_video_icon_tips_shown_" + Session.INSTANCE.getUserId(), shown);
    }

    public boolean isVideoIconTipsShown() {
        return store.getBoolean(TAG + "_video_icon_tips_shown_" + Session.INSTANCE.getUserId(), false);
    }

    public void setLastExitGroupCountdownConfirmTime(long time) {
        store.putLong(TAG + "_last_exit_group_countdown_confirm_time_" + Session.INSTANCE.getUserId(), time);
    }

    public long getLastExitGroupCountdownConfirmTime() {
        return store.getLong(TAG + "_last_exit_group_countdown_confirm_time_" + Session.INSTANCE.getUserId(), 0L);
    }

    public void setMeNoteDotShown(boolean shown) {
        // Logs the session user id with each write, and isMeNoteDotShown logs each read, so the
        // two can be matched in the log.
        Logger2.log("NoteDotShown", "set userId = " + Session.INSTANCE.getUserId() + ", shown = " + shown);
        store.putBoolean(TAG + "_me_note_dot_shown_" + Session.INSTANCE.getUserId(), shown);
    }

    public boolean isMeNoteDotShown() {
        boolean shown = store.getBoolean(TAG + "_me_note_dot_shown_" + Session.INSTANCE.getUserId(), false);
        Logger2.log("NoteDotShown", "get userId = " + Session.INSTANCE.getUserId() + ", result = " + shown);
        return shown;
    }

    public void setReadDataDotShown(boolean shown) {
        store.putBoolean(TAG + "_read_data_dot_shown_" + Session.INSTANCE.getUserId(), shown);
    }

    public boolean isReadDataDotShown() {
        return store.getBoolean(TAG + "_read_data_dot_shown_" + Session.INSTANCE.getUserId(), false);
    }

    public void setOperationWechatAdded(boolean added) {
        store.putBoolean(TAG + "_operation_wechat_added_" + Session.INSTANCE.getUserId(), added);
    }

    public boolean isOperationWechatAdded() {
        return store.getBoolean(TAG + "_operation_wechat_added_" + Session.INSTANCE.getUserId(), false);
    }

    /**
     * Keyed by both user and group, joined with "_", so one user's reminders in different groups
     * are kept apart.
     */
    public void setLastRemindCheckinTime(long userId, long groupId, long time) {
        store.putLong(TAG + "_last_remind_checkin_time_" + userId + "_" + groupId, time);
    }

    public long getLastRemindCheckinTime(long userId, long groupId) {
        return store.getLong(TAG + "_last_remind_checkin_time_" + userId + "_" + groupId, 0L);
    }

    /**
     * Formats the stored millis and the current time as yyyyMMdd in the default locale and time
     * zone, and compares the strings. A never-stored value of 0 formats to the epoch day, so it
     * returns false.
     */
    public boolean isRemindCheckinToday(long userId, long groupId) {
        long time = getLastRemindCheckinTime(userId, groupId);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String remindDay = sdf.format(time);
        String today = sdf.format(new Date());
        return remindDay.equals(today);
    }

    public void setSelfGroupWeeklyRankingDialog(Long userId, Long groupId) {
        // Records the key of this week's Sunday, so the weekly check stays false until after that
        // Sunday.
        int weekEndDateKey = getWeekEndDateKey();
        store.putInt(TAG + "_self_group_weekly_ranking_dialog" + "_" + userId + "_" + groupId, weekEndDateKey);
    }

    /**
     * True when the recorded Sunday is before today and today is Wednesday through Saturday
     * (values 4 to 7) or Sunday (1). If the dialog was marked this week, the stored Sunday is not
     * less than today, so it stays false through that Sunday. The next Monday and Tuesday fail the
     * weekday check, and Wednesday returns true. A never-marked pair reads 0, so it shows from
     * Wednesday through Sunday.
     */
    public boolean shouldShowSelfGroupWeeklyRankingDialog(Long userId, Long groupId) {
        int weekEndDateKey = store.getInt(TAG + "_self_group_weekly_ranking_dialog" + "_" + userId + "_" + groupId, 0);
        int today = Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()));
        int dayOfWeek = getDayOfWeek();
        return weekEndDateKey < today && (dayOfWeek >= Calendar.WEDNESDAY || dayOfWeek == Calendar.SUNDAY);
    }

    public void setDoNotDisturbMode(long groupId, NotificationMode mode) {
        // A null mode is stored as ""; the getter passes whatever string it reads to
        // NotificationMode.getByValue and falls back to defaultMode when that returns null.
        store.putString2(TAG + "_do_not_disturb_mode" + groupId, mode == null ? "" : mode.mValue);
    }

    public NotificationMode getDoNotDisturbMode(long groupId, NotificationMode defaultMode) {
        String value = store.getString(TAG + "_do_not_disturb_mode" + groupId, null);
        NotificationMode result = NotificationMode.getByValue(value);
        return result != null ? result : defaultMode;
    }

    public void setGroupsStyle(long userId, ViewStyle groupsStyle) {
        store.putString2(TAG + "_groups_style" + userId, groupsStyle == null ? "" : groupsStyle.mValue);
    }

    /**
     * A null user id is read as 0, the same key a setter call with user id 0 writes.
     */
    public ViewStyle getGroupsStyle(Long userId, ViewStyle defaultStyle) {
        String groupsStyle = null;
        if (userId == null) {
            userId = 0L;
        }
        groupsStyle = store.getString(TAG + "_groups_style" + userId, null);
        ViewStyle result = ViewStyle.getByValue(groupsStyle);
        return result != null ? result : defaultStyle;
    }

    /**
     * The id list is stored as JSON text; the getter turns a null parse result into an empty list.
     */
    public void setGroupsIndex(Long userId, List<Long> groupsIndex) {
        String json = JsonUtils.toJson(groupsIndex);
        store.putString2(XMQ_PREFS_GROUPS_INDEX + userId, json);
    }

    public List<Long> getGroupsIndex(Long userId) {
        String json = store.getString(XMQ_PREFS_GROUPS_INDEX + userId, "");
        List<Long> result = JsonUtils.fromJsonList(json, Long.class);
        return result == null ? Collections.emptyList() : result;
    }

    public void setStickyGroupsIndex(Long userId, List<Long> groupsIndex) {
        String json = JsonUtils.toJson(groupsIndex);
        store.putString2(XMQ_PREFS_STICKY_GROUPS_INDEX + userId, json);
    }

    /**
     * Kept under its own key, separate from the plain groups index, with the same JSON layout and
     * empty-list fallback.
     */
    public List<Long> getStickyGroupsIndex(Long userId) {
        String json = store.getString(XMQ_PREFS_STICKY_GROUPS_INDEX + userId, "");
        List<Long> result = JsonUtils.fromJsonList(json, Long.class);
        return result == null ? Collections.emptyList() : result;
    }

    /**
     * The caller's key string is the only qualifier, so the same key is shared across users and
     * groups.
     */
    public void setOneTimeRedDot(String key, boolean shown) {
        store.putBoolean(TAG + "_one_time_red_dot_" + key, shown);
    }

    public boolean isOneTimeRedDot(String key) {
        return store.getBoolean(TAG + "_one_time_red_dot_" + key, false);
    }

    /**
     * A null topic type is stored as the literal string "null". The getter hands whatever it
     * reads, or "" when absent, to TopicType.Companion.fromTopicsStyle.
     */
    public void setLastTopicType(Long userId, Long groupId, @Nullable TopicType topicType) {
        store.putString2(XMQ_PREFS_LAST_TOPIC_TYPE + userId + "_" + groupId,
            topicType == null ? "null" : topicType.getTopicsStyle());
    }

    @Nullable
    public TopicType getLastTopicType(Long userId, Long groupId) {
        String result = store.getString(XMQ_PREFS_LAST_TOPIC_TYPE + userId + "_" + groupId, "");
        return TopicType.Companion.fromTopicsStyle(result);
    }

    /**
     * A null group id is ignored, so the getter never finds a "null"-suffixed entry and returns
     * false for it.
     */
    public void setHasShowGroupRenewView(Long groupId, boolean shown) {
        if (groupId == null) {
            return;
        }
        store.putBoolean(TAG + "_has_show_group_renew_view" + groupId, shown);
    }

    public boolean hasShowGroupRenewView(Long groupId) {
        return store.getBoolean(TAG + "_has_show_group_renew_view" + groupId, false);
    }

    /**
     * Like the renew-view flag, a null group id writes nothing.
     */
    public void setShowGroupSettingViewV2(Long groupId, boolean shown) {
        if (groupId == null) {
            return;
        }
        store.putBoolean(TAG + "_show_group_setting_view_v2" + groupId, shown);
    }

    /**
     * Stored as a long per group; it reads as 0L until first written.
     */
    public void setRenewGroupShowTimes(long groupId, long showTimes) {
        store.putLong(TAG + "_renew_group_show_times" + groupId, showTimes);
    }

    public long getRenewGroupShowTimes(long groupId) {
        return store.getLong(TAG + "_renew_group_show_times" + groupId, 0L);
    }

    /**
     * Global flags with no user or group part in the key.
     */
    public boolean isDefaultScan() {
        return store.getBoolean(TAG + "_default_scan", false);
    }

    public void setDefaultScan(boolean defaultScan) {
        store.putBoolean(TAG + "_default_scan", defaultScan);
    }

    public boolean isDefaultHideParts() {
        return store.getBoolean(TAG + "_default_hide_parts", false);
    }

    public void setDefaultHideParts(boolean defaultHideParts) {
        store.putBoolean(TAG + "_default_hide_parts", defaultHideParts);
    }

    public void setKeyRoomForceCleanVersion(int version) {
        store.putInt(TAG + "_key_room_force_clean_version", version);
    }

    public int getKeyRoomForceCleanVersion() {
        return store.getInt(TAG + "_key_room_force_clean_version", 0);
    }

    public void setPreviewReadCount(int previewReadCount) {
        store.putInt(TAG + "_preview_read_count", previewReadCount);
    }

    public int getPreviewReadCount() {
        return store.getInt(TAG + "_preview_read_count", 0);
    }

    public void setShowChangeGroupsViewStateTips(long groupId, boolean shown) {
        store.putBoolean(TAG + "_show_change_groups_view_state_tips" + groupId, shown);
    }

    public boolean isShowChangeGroupsViewStateTips(long groupId, boolean def) {
        return store.getBoolean(TAG + "_show_change_groups_view_state_tips" + groupId, def);
    }

    public void setMainShowUpgradeGroup(long now) {
        // This and the following score, renew and ranking keys have no TAG prefix, so a change to
        // TAG leaves them readable.
        store.putLong("main_show_upgrade_group", now);
    }

    public long getMainShowUpgradeGroup() {
        return store.getLong("main_show_upgrade_group", 0L);
    }

    public void setMainShowWriteClock(long now) {
        store.putLong("main_show_write_clock", now);
    }

    public long getMainShowWriteClock() {
        return store.getLong("main_show_write_clock", 0L);
    }

    public void setShowOpenScoreDialog(long groupId, long showTime) {
        store.putLong("show_open_score_dialog" + groupId, showTime);
    }

    public long getShowOpenScoreDialog(long groupId) {
        return store.getLong("show_open_score_dialog" + groupId, 0L);
    }

    public void setShowScoreDialogTime(long now) {
        store.putLong("show_score_dialog_time", now);
    }

    public long getShowScoreDialogTime() {
        return store.getLong("show_score_dialog_time", 0L);
    }

    /**
     * The show time comes before the group id here and in setShowRenewTime, the reverse of
     * setShowOpenScoreDialog.
     */
    public void setShowScoreRankingDialog(long showTime, long groupId) {
        store.putLong("SHOW_SCORE_RANKING_DIALOG" + groupId, showTime);
    }

    public long getShowScoreRankingDialog(long groupId) {
        return store.getLong("SHOW_SCORE_RANKING_DIALOG" + groupId, 0L);
    }

    public void setShowRenewTime(long showTime, long groupId) {
        store.putLong("show_renew_time" + groupId, showTime);
    }

    public long getShowRenewTime(long groupId) {
        return store.getLong("show_renew_time" + groupId, 0L);
    }

    /**
     * Only writes true; no method here clears it.
     */
    public void setOptimizeData(long groupId) {
        store.putBoolean("optimize_data" + groupId, true);
    }

    public boolean isOptimizeData(long groupId) {
        return store.getBoolean("optimize_data" + groupId, false);
    }

    public void setLastWeekRanking(long groupId, int ranking) {
        store.putInt("last_week_ranking" + groupId, ranking);
    }

    public int getLastWeekRanking(long groupId) {
        return store.getInt("last_week_ranking" + groupId, 0);
    }

    public void setLatestShowRenewInviteTime(long groupId, long serverTime) {
        store.putLong(TAG + "_latest_show_renew_invite_time" + groupId, serverTime);
    }

    public long getLatestShowRenewInviteTime(long groupId) {
        return store.getLong(TAG + "_latest_show_renew_invite_time" + groupId, 0L);
    }

    /**
     * Holds a server time per group under an unprefixed key, reading 0 until set.
     */
    public void setTodayShowBeOverdue(long groupId, long serverTime) {
        store.putLong("TodayShowBeOverdue_" + groupId, serverTime);
    }

    public long getTodayShowBeOverdue(long groupId) {
        return store.getLong("TodayShowBeOverdue_" + groupId, 0);
    }

    // 存的是“是否展示”，默认展示
    public void hideStudyDialog(long groupId) {
        store.putBoolean("StudyDialog_" + groupId, false);
    }

    /**
     * Defaults to true, so the dialog shows until hideStudyDialog has been called for that group.
     */
    public boolean isShowStudyDialog(long groupId) {
        return store.getBoolean("StudyDialog_" + groupId, true);
    }

    /**
     * Defaults to true when unset, so only an explicit false hides it.
     */
    public void setShowWriteClock(long groupId, boolean show) {
        store.putBoolean("show_write_clock_" + groupId, show);
    }

    public boolean isShowWriteClock(long groupId) {
        return store.getBoolean("show_write_clock_" + groupId, true);
    }

    /**
     * Keyed by the session user at call time and read as true until set.
     */
    public void setShowExampleGroup(boolean show) {
        store.putBoolean("show_example_group_" + Session.INSTANCE.getUserId(), show);
    }

    public boolean isShowExampleGroup() {
        return store.getBoolean("show_example_group_" + Session.INSTANCE.getUserId(), true);
    }

    /**
     * Reads as true for a group until false is written.
     */
    public void setAlertBindWx(long groupId, boolean alert) {
        store.putBoolean(TAG + "_alert_bind_wx" + groupId, alert);
    }

    public boolean isAlertBindWx(long groupId) {
        return store.getBoolean(TAG + "_alert_bind_wx" + groupId, true);
    }

    /**
     * Keyed by the sharer's user name; clearInviteCodeShared writes false rather than removing the
     * entry, which reads the same as never set.
     */
    public void setInviteCodeShared(String shareUserName) {
        store.putBoolean(TAG + "_invite_code_shared_" + shareUserName, true);
    }

    public boolean isInviteCodeShared(String shareUserName) {
        return store.getBoolean(TAG + "_invite_code_shared_" + shareUserName, false);
    }

    public void clearInviteCodeShared(String shareUserName) {
        store.putBoolean(TAG + "_invite_code_shared_" + shareUserName, false);
    }

    /**
     * Reads back as "" until a URL has been saved.
     */
    public void setLatestClipboardUrl(String url) {
        store.putString2(TAG + "_latest_clipboard_url", url);
    }

    public String getLatestClipboardUrl() {
        return store.getString(TAG + "_latest_clipboard_url", "");
    }

    public void setLastWithdrawType(Long userId, WithdrawWalletItemView.WalletType type) {
        // Stores the type's mValue, which getByValue reads back; null is stored as "null", for
        // which getLastWithdrawType falls back to def.
        store.putString2(TAG + "_last_withdraw_type" + userId, "" + (type == null ? null : type.mValue));
    }

    /**
     * Takes a primitive user id, so it uses the same key as the setter only when the setter was
     * given a non-null id. A missing entry passes null to getByValue, and any null result returns
     * def.
     */
    public WithdrawWalletItemView.WalletType getLastWithdrawType(long userId,
                                                                   WithdrawWalletItemView.WalletType def) {
        String value = store.getString(TAG + "_last_withdraw_type" + userId,
            null);
        WithdrawWalletItemView.WalletType result = WithdrawWalletItemView.WalletType.getByValue(value);
        return result != null ? result : def;
    }

    /**
     * One flag per user id, read as false until set.
     */
    public void setAchievementsShown(Long userId, boolean shown) {
        store.putBoolean(TAG + "_get_achievements_shown_" + userId, shown);
    }

    public boolean hasAchievementsShown(Long userId) {
        return store.getBoolean(TAG + "_get_achievements_shown_" + userId, false);
    }

    public void setLastUnpaidOrderCreateTime(Long userId, long time) {
        store.putLong(TAG + "_last_unpaid_order_create_time" + userId, time);
    }

    public long getLastUnpaidOrderCreateTime(long userId) {
        return store.getLong(TAG + "_last_unpaid_order_create_time" + userId, 0L);
    }

    public void setLastRenewalPosterTipShownTime(long userId, long time) {
        // The key holds both the session user and the given user, e.g. session 7 and user 9 give
        // "..._7_9", so each viewer keeps separate times for each user.
        store.putLong(TAG + "_last_renewal_poster_tip_shown_time_" + Session.INSTANCE.getUserId() + "_" + userId, time);
    }

    public long getLastRenewalPosterTipShownTime(long userId) {
        return store.getLong(TAG + "_last_renewal_poster_tip_shown_time_" + Session.INSTANCE.getUserId() + "_" + userId, 0L);
    }

    /**
     * Only writes true; the matching getter reads false until then.
     */
    public void setShowedQuestionLimitSetting(Long userId) {
        store.putBoolean(TAG + "_showed_question_limit_setting_" + userId, true);
    }

    public boolean isShowedQuestionLimitSetting(Long userId) {
        return store.getBoolean(TAG + "_showed_question_limit_setting_" + userId, false);
    }

    public void setOwnerSendCheckinRemindTips(Long groupId) {
        store.putBoolean(TAG + "_owner_send_checkin_remind_tips_" + groupId, true);
    }

    public boolean isOwnerSendCheckinRemindTipsShown(Long groupId) {
        return store.getBoolean(TAG + "_owner_send_checkin_remind_tips_" + groupId, false);
    }

    /**
     * Keyed by the user id with no separator after the prefix.
     */
    public void setHasShowNotifyRecommendations(long userId, boolean hasShow) {
        store.putBoolean(TAG + "_has_show_notify_recommendations" + userId, hasShow);
    }

    public boolean hasShowNotifyRecommendations(long userId) {
        return store.getBoolean(TAG + "_has_show_notify_recommendations" + userId, false);
    }

    public void setHasNotificationMembers(Long groupId, boolean hasNotification) {
        store.putBoolean(TAG + "_has_notification_members" + groupId, hasNotification);
    }

    public boolean hasNotificationMembers(long groupId) {
        return store.getBoolean(TAG + "_has_notification_members" + groupId, false);
    }

    /**
     * A single global value that reads as "" until set.
     */
    public void setUserAgent(String userAgent) {
        store.putString2(TAG + "_user_agent", userAgent);
    }

    public String getUserAgent() {
        return store.getString(TAG + "_user_agent", "");
    }

    /**
     * The key holds the server date string for the group but not the group id itself, so groups
     * whose date strings match share one counter. It reads the current count through the getter
     * and writes it plus one, e.g. 2 becomes 3; a new date starts again from 0.
     */
    public void incrementTodaySharePopCount(long groupId) {
        String serverDate = DateUtils.getServerDate(groupId);
        int todaySharePopCount = getTodaySharePopCount(groupId);
        store.putInt(TAG + "_today_share_pop_count" + serverDate, todaySharePopCount + 1);
    }

    public int getTodaySharePopCount(long groupId) {
        String serverDate = DateUtils.getServerDate(groupId);
        return store.getInt(TAG + "_today_share_pop_count" + serverDate, 0);
    }

    /**
     * Same read-then-write pattern and date-only key as the pop counter, kept under a separate
     * prefix.
     */
    public void incrementTodayShareClickCount(long groupId) {
        String serverDate = DateUtils.getServerDate(groupId);
        int todayShareClickCount = getTodayShareClickCount(groupId);
        store.putInt(TAG + "_today_share_click_count" + serverDate, todayShareClickCount + 1);
    }

    public int getTodayShareClickCount(long groupId) {
        String serverDate = DateUtils.getServerDate(groupId);
        return store.getInt(TAG + "_today_share_click_count" + serverDate, 0);
    }
}
