/*
 * Prepares local state for the logged-in user and starts that user's background activity. It
 * records the first-login time when none is stored, clears expired topic jobs, loads remarks and
 * restores cached groups with their saved ordering. It then passes the user to push and crash
 * reporting, and starts BackgroundSyncModule.syncAll and the websocket connection.
 */
package com.ellerio.quan;

import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Session_Old;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.utils.AppPrefs;
import com.ellerio.quan.utils.CollectionUtils;

import app.crashreport.CrashReporter;
import app.manager.CreateTopicJobManager;
import app.manager.DatabaseManager;
import app.manager.SettingManager;
import app.push.PushManager;
import app.websocket.WsLongConnection;

import java.util.List;

/**
 * 负责登录后对登录状态的初始化。
 */
public class SessionInitializer {

    /**
     * 登录成功后调用
     * <p>
     * 对登录用户的本地数据进行初始化，并发起后台同步。
     */
    public static void initAfterLogin() {
        // 记录用户第一次登录时间
        long userId = Session.INSTANCE.getUserId();
        // Only a stored value of zero or less is overwritten, so later logins keep the first
        // recorded time.
        if (AppPrefs.getInstance().getUserFirstLoginTime(userId) <= 0) {
            AppPrefs.getInstance().setUserFirstLoginTime(userId, System.currentTimeMillis());
        }
        CreateTopicJobManager.getInstance().cleanExpiredJobs();
        // 加载用户备注信息
        SettingManager.getInstance().loadRemarks(App.getInstance());

        // 加载小组信息
        List<Group> groups = DatabaseManager.getInstance().getGroups();
        // With no groups in the database the group list manager is left as it was; otherwise the
        // saved order ids are given to it before the groups themselves.
        if (!CollectionUtils.isEmptyOrNull(groups)) {
            // 小组排序
            SimpleGroupListManager.getInstance().setSortedGroupIds(AppPrefs.getInstance().getGroupsIndex(userId));
            // 设置置顶小组的排序
            SimpleGroupListManager.getInstance().setSortedStickyGroupIds(AppPrefs.getInstance().getStickyGroupsIndex(userId));
            SimpleGroupListManager.getInstance().set(groups);
        }

        PushManager.INSTANCE.onUserLogined(App.getAppContext());
        // 崩溃日志使用用户 id 来打标签
        CrashReporter.INSTANCE.setUserId(userId);

        // The server refresh starts only after the cached remarks and groups above are in place.
        BackgroundSyncModule.syncAll();
        // 长连接使用登录返回的地址
        WsLongConnection.INSTANCE.start();
    }

    @Deprecated
    public static void onLegacySessionLoaded(Session_Old session) {

    }

}
