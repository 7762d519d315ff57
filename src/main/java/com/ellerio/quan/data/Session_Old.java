/*
 * Lazily created, process-wide holder for the signed-in user plus account, chat, notification and
 * enterprise state. getInstance() builds the single instance on first use and passes it to
 * SessionInitializer before publishing it, so callers see it only after that loader has run.
 * reset() drops the instance, so the next getInstance() builds and loads a fresh one. Only
 * instance creation and reset take a lock; the fields themselves are read and written through
 * plain, unsynchronized getters and setters.
 */
package com.ellerio.quan.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ellerio.quan.SessionInitializer;

import java.util.Objects;

import app.checkin3.UploadChannel;

/**
 * 主要用于保存与用户和账号相关的信息。
 * 已废弃。
 */
@Deprecated
public class Session_Old {

    /**
     * volatile, so a thread that skips the lock in getInstance() sees a fully loaded instance once
     * another thread has published it.
     */
    private static volatile Session_Old sInstance;

    @Nullable
    private Accounts mAccounts;
    @Nullable
    private String mChatIdentifier;
    @Nullable
    private String mChatSignature;
    @Nullable
    private String mNotificationAlias;
    @Nullable
    private String mPassword;
    /**
     * Starts as FakedObjects.USER rather than null, which lets getUser() return non-null before
     * any setUser() call.
     */
    @NonNull
    private User mUser = FakedObjects.USER;
    @Nullable
    private UserEnterprise mUserEnterprise;
    @Nullable
    private Boolean mAssociatedEnterprise;
    private UploadChannel mUploadChannel;

    /**
     * 是否已经登录。
     *
     * @see #needLogin()
     */
    private boolean mIsLogined;

    private Session_Old() {

    }

    /**
     * 首次创建 Session 实例，并交由 {@link SessionInitializer} 加载用户会话的相关信息。
     */
    private static void createInstance() {
        synchronized (Session_Old.class) {
            // Checks again under the class lock because two threads may both have seen null in
            // getInstance(); only the first one to enter builds the instance.
            if (sInstance == null) {
                Session_Old session = new Session_Old();
                // The session is loaded before it is stored in sInstance, so no other thread can
                // obtain a half-loaded session.
                SessionInitializer.onLegacySessionLoaded(session);
                sInstance = session;
            }
        }
    }

    /**
     * 获取 {@link Session_Old} 实例。
     */
    public static Session_Old getInstance() {
        // Fast path without the lock; after reset() this is null again and triggers a new load.
        if (sInstance == null) {
            createInstance();
        }
        return sInstance;
    }

    /**
     * 重置此实例，恢复初始状态。
     */
    public static void reset() {
        synchronized (Session_Old.class) {
            // Only clears the static reference; code already holding the old instance keeps using
            // it and its state.
            sInstance = null;
        }
    }

    @NonNull
    public Long getUserId() {
        if (mUser == null) {
            return 0L;
        }
        return mUser.getUserId();
    }

    /**
     * 始终不会为空，虽然返回值可能为空字符串。
     */
    @NonNull
    public String getUserName() {
        if (mUser == null) {
            return "";
        }
        return mUser.getName();
    }

    /**
     * 设置当前用户的信息。
     * <p>
     * 若原用户ID和新的用户ID不一致，则清除 {@link #mUserEnterprise} 和 {@link #mAssociatedEnterprise}。
     */
    public void setUser(@NonNull User user) {
        // Objects.equals compares the ids as values and tolerates null ids. For example, switching
        // from user id 5 to 7 clears the enterprise data, while setting a refreshed user with id 5
        // keeps it.
        if (mUser == null || !Objects.equals(mUser.getUserId(), user.getUserId())) {
            mUserEnterprise = null;
            mAssociatedEnterprise = null;
        }
        mUser = user;
    }

    /**
     * 设置用户关联企业号的信息。
     *
     * @param userEnterprise 当前用户关联的企业号信息。
     * @param isAssociatedEnterprise 当前用户是否已关联某个企业号。
     */
    public void setUserEnterprise(@Nullable UserEnterprise userEnterprise,
                                  @Nullable Boolean isAssociatedEnterprise) {
        // Both values are replaced together, so passing null for either one clears it.
        mUserEnterprise = userEnterprise;
        mAssociatedEnterprise = isAssociatedEnterprise;
    }

    @Nullable
    public Accounts getAccounts() {
        return mAccounts;
    }

    @Nullable
    public String getChatIdentifier() {
        return mChatIdentifier;
    }

    @Nullable
    public String getChatSignature() {
        return mChatSignature;
    }

    @Nullable
    public String getNotificationAlias() {
        return mNotificationAlias;
    }

    @Nullable
    public String getPassword() {
        return mPassword;
    }

    @NonNull
    public UploadChannel getUploadChannel() {
        return UploadChannel.QINIU;
    }

    /**
     * @return 永远不会返回 null。
     */
    @NonNull
    public User getUser() {
        return mUser;
    }


    @Nullable
    public UserEnterprise getUserEnterprise() {
        return mUserEnterprise;
    }

    @Nullable
    public Boolean isAssociatedEnterprise() {
        return mAssociatedEnterprise;
    }

    public boolean isLogined() {
        return mIsLogined;
    }

    /**
     * Always the negation of isLogined(); because the flag starts false, a fresh or reset session
     * needs login until setLogined(true) is called.
     */
    public boolean needLogin() {
        return !mIsLogined;
    }

    public void setAccounts(@NonNull Accounts accounts) {
        mAccounts = accounts;
    }

    public void setChatIdentifier(@Nullable String chatIdentifier) {
        mChatIdentifier = chatIdentifier;
    }

    public void setChatSignature(@Nullable String chatSignature) {
        mChatSignature = chatSignature;
    }

    public void setLogined(boolean logined) {
        mIsLogined = logined;
    }

    public void setNotificationAlias(@Nullable String notificationAlias) {
        mNotificationAlias = notificationAlias;
    }

    public void setPassword(@Nullable String password) {
        mPassword = password;
    }

    public void setUploadChannel(UploadChannel uploadChannel) {
        mUploadChannel = uploadChannel;
    }
}
