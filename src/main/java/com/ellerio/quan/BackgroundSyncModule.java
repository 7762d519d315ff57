/*
 * Keeps cached server configuration and per-user data current through background requests whose
 * outcome is never shown to the user. Each request carries its own callback, which writes results
 * into SettingManager, AppPrefs, AcceptDynamicsGroupCache or EventBus events. syncAll starts the
 * whole set back to back, and nothing here orders their callbacks relative to one another.
 * Per-user values are stored under the user id read from Session when a callback runs. The
 * categories request retries itself on failure and the bulletin request is throttled per user. A
 * successful settings load hands control to the startup tasks that wait for settings.
 */
package com.ellerio.quan;

import android.text.format.DateUtils;

import androidx.annotation.Nullable;

import com.ellerio.quan.data.Category;
import com.ellerio.quan.data.Settings;
import com.ellerio.quan.data.StringTips;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetBulletinsRequest;
import com.ellerio.quan.network.apireq.request.GetPresetsRequest;
import com.ellerio.quan.network.apireq.request.GetRemarksRequest;
import com.ellerio.quan.network.apireq.request.GetSettingRequest;
import com.ellerio.quan.network.apireq.request.GetStringsRequest;
import com.ellerio.quan.network.apireq.request.SelfPreferencesRequest;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ErrorUtils;
import com.ellerio.quan.utils.Logger2;

import analytics.EventTracker;
import api.ApiResult;
import api.ErrorParser;
import app.cache.AcceptDynamicsGroupCache;
import app.image.ResultCallback;
import events.GroupListSyncedEvent;
import events.PermissionRequester;
import api.events.SessionEvent2;
import app.manager.SettingManager;
import app.checkin3.AgreementType;
import app.checkin3.ListFilter;
import app.checkin3.NotificationMode;
import app.checkin3.ViewStyle;
import startup.StartupTasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 一些通用的静默请求。静默请求指的是，无需 Toast 或 Dialog 等表示。可以不表示任何状况的请求。
 * <p>
 * 通过了此渠道发出的请求，不需要特别关注。需要特别关注的内容不能放置在这里发起。
 */
public class BackgroundSyncModule {

    /**
     * Tag for the error reports, the warnings and most sends; the preferences and string-tips
     * requests are sent with the class object as their tag instead.
     */
    private static final String MODULE_TAG = "SilentRequestModule";

    /**
     * Retries by calling itself through retryCategories with one fewer attempt left, straight from
     * the failure callback and with no delay in this code. syncAll passes 3, so the chain is at
     * most four requests: 3 fails to 2, 2 to 1, 1 to 0, and a failure at 0 is only reported.
     */
    private static void syncCategories(final int retry) {
        GetPresetsRequest.GetPresetsCallback callback = new GetPresetsRequest.GetPresetsCallback() {
            @Override
            public void onResult(ApiResult result, GetPresetsRequest.GetPresetsResponse response) {
                if (result.isFailed()) {
                    ErrorUtils.reportResult(MODULE_TAG, result);
                    if (retry > 0) {
                        BackgroundSyncModule.retryCategories(retry - 1);
                    }
                    return;
                }

                // Categories and reward-fee user ids are saved independently, so one list being
                // empty does not stop the other from being stored.
                List<Category> categories = response.getCategories();
                List<Long> feeFilterUserIds = response.getRewardFees();
                // A null or empty list leaves whatever SettingManager already holds and only logs
                // a warning.
                if (!CollectionUtils.isEmptyOrNull(categories)) {
                    SettingManager.getInstance().saveCategories(categories);
                } else {
                    Logger2.warn(MODULE_TAG, "categories empty!!");
                }

                if (!CollectionUtils.isEmptyOrNull(feeFilterUserIds)) {
                    SettingManager.getInstance().saveFilterUserIds(feeFilterUserIds);
                } else {
                    Logger2.warn(MODULE_TAG, "rewardFees empty!!");
                }
            }
        };
        RequestBuilder<GetPresetsRequest> builder = new GetPresetsRequest.GetPresetsBuilder(callback);
        RequestTagHandler.instance.sendRequest(MODULE_TAG, builder.execute());
    }

    /**
     * On success, whatever getRemarks returns goes to replaceRemarks with no empty check, unlike
     * categories; a failure keeps the old remarks. The 0L argument is passed to the builder as is.
     */
    private static void syncStoreConfig() {
        GetRemarksRequest.GetRemarksRequestBuilder callback = new GetRemarksRequest.GetRemarksRequestBuilder() {
            @Override
            public void onResult(ApiResult result, GetRemarksRequest.GetRemarksResponse response) {
                if (result.isFailed()) {
                    ErrorUtils.reportResult(MODULE_TAG, result);
                    return;
                }
                SettingManager.getInstance().replaceRemarks(response.getRemarks());
            }
        };
        RequestBuilder<GetRemarksRequest> builder = new GetRemarksRequest.GetRemarksBuilder(0L, callback);
        RequestTagHandler.instance.sendRequest(MODULE_TAG, builder.execute());
    }

    /**
     * Failures are dropped without a report. On success the accept-dynamics group ids are
     * replaced, the do-not-disturb mode is stored only when the response has one, and the groups
     * style is written only when it differs from the stored one.
     */
    private static void syncUserPreferences() {
        SelfPreferencesRequest.SelfPreferencesRequestBase callback = new SelfPreferencesRequest.SelfPreferencesRequestBase() {
            @Override
            public void onResult(ApiResult result, SelfPreferencesRequest.SelfPreferencesResult response) {
                if (result.isFailed()) {
                    return;
                }
                AcceptDynamicsGroupCache.INSTANCE.replaceGroupIds(response.getAcceptDynamics());
                ViewStyle groupsStyle = response.getViewStyle();
                NotificationMode doNotDisturbMode = response.getLegacyPreferences();
                // Read when the response arrives, not when the request was sent.
                long currentUserId = Session.INSTANCE.getUserId();


                if (doNotDisturbMode != null) {
                    AppPrefs.getInstance().setDoNotDisturbMode(currentUserId, doNotDisturbMode);
                }

                // The stored style is read with GRID_STYLE as default. With nothing stored, a
                // GRID_STYLE response writes nothing and posts no event, while any other style is
                // stored and announced through SessionEvent2, so listeners only hear of real
                // changes.
                if (groupsStyle != null && groupsStyle != AppPrefs.getInstance().getGroupsStyle(currentUserId, ViewStyle.GRID_STYLE)) {
                    AppPrefs.getInstance().setGroupsStyle(currentUserId, groupsStyle);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new SessionEvent2(MODULE_TAG, groupsStyle));
                }
            }
        };
        RequestBuilder<SelfPreferencesRequest> builder = new SelfPreferencesRequest.SelfPreferencesBuilder(callback);
        RequestTagHandler.instance.sendRequest(BackgroundSyncModule.class, builder.execute());
    }

    /**
     * Both outcomes are tracked, but only success stores the settings, may post
     * PermissionRequester and calls refreshAfterSync; after a failure the settings-dependent
     * startup tasks are not started from here.
     */
    private static void syncAppSettings() {
        GetSettingRequest.GetSettingRequestSpec callback = new GetSettingRequest.GetSettingRequestSpec() {
            @Override
            public void onResult(ApiResult result, GetSettingRequest.GetSettingResponse response) {
                if (result.isFailed()) {
                    ErrorUtils.reportResult(MODULE_TAG, result);
                    EventTracker.trackSettingsLoaded(result.isFailed(), result.getCode(), result.getHttpCode(), result.getException());
                    return;
                }
                Settings settings = response.getSettings();
                // The flag is set before the object is handed to SettingManager, so the stored
                // settings already say they loaded.
                settings.setLoadedSucceed(true);
                SettingManager.getInstance().setSettings(settings);
                EventTracker.trackSettingsLoaded(result.isFailed(), result.getCode(), result.getHttpCode(), result.getException());
                if (SettingManager.getInstance().isMustUpdatedAgreement(AgreementType.USER_AGREEMENT)) {
                    // 需要重新同意用户协议时发送通知
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PermissionRequester());
                }
                refreshAfterSync();
            }

        };
        RequestBuilder<GetSettingRequest> builder = new GetSettingRequest.GetSettingRequestFactory(callback);
        RequestTagHandler.instance.sendRequest(MODULE_TAG, builder.execute());
    }

    /**
     * Package-visible entry to the post-settings refresh; it only delegates to refreshLocalState.
     */
    static void refreshAfterSync() {
        refreshLocalState();
    }

    /**
     * On success all four tip strings go into a fresh StringTips and are stored together; on
     * failure the previous tips stay.
     */
    private static void syncStringTips() {
        GetStringsRequest.GetStringsRequestBuilderBase callback = new GetStringsRequest.GetStringsRequestBuilderBase() {
            @Override
            public void onResult(ApiResult result, GetStringsRequest.GetStringsResponse response) {
                if (result.isFailed()) {
                    ErrorUtils.reportResult(MODULE_TAG, result);
                    return;
                }
                StringTips.Builder builder = new StringTips.Builder();
                builder.setMembershipFeeRuleTips(response.getMembershipFeeRule());
                builder.setFreeQuestionExpiredTips(response.getFreeQuestionExpired());
                builder.setPaidQuestionExpiredTips(response.getPaidQuestionExpired());
                builder.setCreateGroupWarning(response.getCreateGroupWarning());
                SettingManager.getInstance().setStringTips(builder.build());
            }
        };
        RequestBuilder<GetStringsRequest> builder = new GetStringsRequest.GetStringsRequestBuilder(0L, callback);
        RequestTagHandler.instance.sendRequest(BackgroundSyncModule.class, builder.execute());
    }

    /**
     * For ListFilter.NEW, fetches are limited to one per user every ten minutes: a call inside
     * that window answers the callback with an empty list at once, sends no request and posts no
     * event. Other filters always send. A failure reaches only the callback and leaves the stored
     * time alone, so the next call fetches again.
     */
    public static void syncRecentList(final ListFilter filter, @Nullable final ResultCallback<List<String>, String> callback) {
        final long userId = Session.INSTANCE.getUserId();
        if (filter == ListFilter.NEW) {
            long lastFetchNewDynamicsUrlsTime = AppPrefs.getInstance().getLastGetBulletinsTime(userId);
            // 10 * MINUTE_IN_MILLIS is 600000 ms. With the last fetch at T, a call at T + 9 min
            // returns early and one at exactly T + 10 min sends a request.
            if (System.currentTimeMillis() - lastFetchNewDynamicsUrlsTime < 10 * DateUtils.MINUTE_IN_MILLIS) {
                // 距离上次更新在 10 分钟之内，不再获取新版本的公告
                if (callback != null) {
                    callback.onSuccess(Collections.<String>emptyList());
                }
                return;
            }
        }

        GetBulletinsRequest.GetBulletinsRequestBase callbackBase = new GetBulletinsRequest.GetBulletinsRequestBase() {
            @Override
            public void onResult(ApiResult result, GetBulletinsRequest.GetBulletinsResponse output) {
                if (result.isFailed()) {
                    if (callback != null) {
                        callback.onFailure(ErrorParser.getResultMessage(result));
                    }
                    return;
                }
                List<String> newBulletins = output.getBulletins();

                if (filter == ListFilter.NEW) {
                    if (newBulletins != null) {
                        // Copied into a new ArrayList so addAll does not change the response's own
                        // list.
                        newBulletins = new ArrayList<>(newBulletins);
                        List<String> oldBulletins = AppPrefs.getInstance().getBulletinsUrls(userId);
                        // The stored order is the new urls first, then the previously stored ones;
                        // duplicates between the two are kept.
                        newBulletins.addAll(oldBulletins);
                        AppPrefs.getInstance().setBulletinsUrls(userId, newBulletins);
                    }
                    // The time is written even when the response had no list, which restarts the
                    // ten-minute window.
                    AppPrefs.getInstance().setLastGetBulletinsTime(userId, System.currentTimeMillis());
                }
                if (callback != null) {
                    // The callback never receives null, but the event below carries the list as
                    // is, which may be null.
                    callback.onSuccess(newBulletins != null ? newBulletins : Collections.<String>emptyList());
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new GroupListSyncedEvent(filter, newBulletins));
            }
        };

        GetBulletinsRequest.GetBulletinsBuilder builder = new GetBulletinsRequest.GetBulletinsBuilder(callbackBase);
        builder.setFilter(filter);
        RequestTagHandler.instance.sendRequest(MODULE_TAG, builder.execute());
    }

    /**
     * Full refresh, called from SessionInitializer.initAfterLogin. Categories get three retries.
     * The bulletin fetch has no callback, so its result reaches listeners only through
     * GroupListSyncedEvent, and inside the throttle window no request is sent at all.
     */
    public static void syncAll() {
        syncUserPreferences();
        syncStringTips();
        syncStoreConfig();
        syncAppSettings();
        syncCategories(3);
        syncRecentList(ListFilter.NEW, null);
    }

    /**
     * Package-visible hop used by the categories failure callback to start the next attempt.
     */
    static void retryCategories(int retry) {
        syncCategories(retry);
    }

    /**
     * Runs StartupTasks.runAfterSettingsLoaded; in this class it is reached only after a
     * successful settings response.
     */
    private static void refreshLocalState() {
        StartupTasks.runAfterSettingsLoaded();
    }
}
