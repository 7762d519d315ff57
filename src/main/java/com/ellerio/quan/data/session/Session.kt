/*
 * Session keeps the signed-in user's session state in one in-memory SessionData object and mirrors
 * it to UserObjectCache under a single category and key. init loads the cached object, or a fresh
 * one, and fills empty token, login id and timestamps from AppPrefs only when the requested user
 * is the current one. It then persists the result. Each setter changes the shared data and
 * persists it through apply unless needApply is false, so callers can batch several changes and
 * call apply once. Login checks combine the token, the user id and the stored timestamps.
 */
package com.ellerio.quan.data.session

import android.text.TextUtils
import android.util.Log
import com.ellerio.quan.data.Accounts
import com.ellerio.quan.data.TIMChat
import com.ellerio.quan.data.User
import com.ellerio.quan.data.UserEnterprise
import com.ellerio.quan.utils.AppPrefs
import java.util.Objects
import objcache.UserObjectCache
import api.ApiConfig
import app.checkin3.UploadChannel

object Session {
    private const val TAG = "Session"

//    Token有效时间, 毫秒, 5day
    private const val TOKEN_VALIDITY_TIME = 5 * 24 * 60 * 60 * 1000L
//    微信登录id有效时间, 毫秒, 30day
    private const val WE_CHAT_LOGIN_ID_VALIDITY_TIME = 30 * 24 * 60 * 60 * 1000L

    private const val SESSION_DATA_SAVE_CATEGORY = "session"
    private const val SESSION_DATA_SAVE_KEY = "session"

    /**
     * Set only through isLogined, whose getter also requires a non-empty token and a positive user
     * id, so this flag alone never reports a login.
     */
    private var logined = false

    private var sessionData: SessionData? = null

    /**
     * Runs on first access to Session with no user id, so the current user id from AppPrefs is
     * used.
     */
    init {
        init(null)
    }

    /**
     * Writes the whole SessionData under the object lock; if nothing is loaded yet, the data
     * getter creates an empty one and that is what gets stored.
     */
    fun apply() {
        synchronized(this) {
            UserObjectCache.put(SESSION_DATA_SAVE_CATEGORY, SESSION_DATA_SAVE_KEY, data)
        }
        // The session data holds the access token and mailbox password, so its content is not logged
        Log.d(TAG, "sessionData saved")
    }

    fun clear() {
        synchronized(this){
            // These AppPrefs calls read userId from the current data, so they must run before
            // sessionData is set to null; afterwards userId would come from a fresh, empty
            // SessionData.
            AppPrefs.getInstance().setAccessToken(userId, "")
            AppPrefs.getInstance().setWechatLoginId(userId, "")
            AppPrefs.getInstance().setLastLoginTime(userId, 0L)
            sessionData = null
            logined = false
            UserObjectCache.remove(SESSION_DATA_SAVE_CATEGORY, SESSION_DATA_SAVE_KEY)
        }
    }

    fun init(userId: Long? = null) {
        // An explicit id wins, then the current id from AppPrefs, then 0.
        val realUserId = userId ?: AppPrefs.getInstance().getCurrentUserId() ?: 0L
        Log.d(TAG, "Session init userId: $realUserId")
        synchronized(this){
            var data = UserObjectCache.get(SESSION_DATA_SAVE_CATEGORY, SESSION_DATA_SAVE_KEY) as? SessionData
            if (data == null) {
                data = SessionData()
            }
            // For any other user id the AppPrefs fallback is skipped and the cached object is used
            // as is; the cache entry itself is not keyed by user.
            if (Objects.equals(realUserId, AppPrefs.getInstance().getCurrentUserId())) {
                if (TextUtils.isEmpty(data.accessToken)) {
                    data.accessToken = AppPrefs.getInstance().getAccessToken(realUserId)
                }
                if (TextUtils.isEmpty(data.loginId)) {
                    data.loginId = AppPrefs.getInstance().getWechatLoginId(realUserId)
                }
                if (data.lastLoginTime <= 0) {
                    data.lastLoginTime = AppPrefs.getInstance().getLastLoginTime(realUserId)
                }
                if (data.lastSaveLoginIdTime <= 0){
                    data.lastSaveLoginIdTime = AppPrefs.getInstance().getLastSaveLoginIdTime(realUserId)
                }
            }

            sessionData = data
        }
        apply()
    }

    // Threshold of 4 days in milliseconds
    fun needCheckTokenValidity() = needLogin() || (System.currentTimeMillis() - data.lastLoginTime) > 3.456E8f

    fun needLogin(): Boolean {
        // A changed user agent forces a login once: the new value is stored, so the next call goes
        // on to the token checks.
        if (!Objects.equals(ApiConfig.userAgent, AppPrefs.getInstance().getUserAgent())) {
            AppPrefs.getInstance().setUserAgent(ApiConfig.userAgent)

            return true
        }
        // Login is needed unless the token is non-empty, the user id is positive and the last
        // login is at most 5 days old. A lastLoginTime of 0 gives an elapsed time far beyond that,
        // so it needs login.
        return !(!TextUtils.isEmpty(data.accessToken) && (data.user.userId > 0L) && (System.currentTimeMillis() - data.lastLoginTime) <= TOKEN_VALIDITY_TIME)
    }

    /**
     * Lazily creates an empty SessionData that is held in memory but not persisted until apply
     * runs; this getter takes no lock.
     */
    val data: SessionData
        get() {
            if (sessionData == null) {
                sessionData = SessionData()
            }

            return sessionData!!
        }

    /**
     * Like every setter below, this one writes into the shared data; pass needApply false when
     * several setters run in a row, then call apply once.
     */
    fun setAccessToken(token: String?, needApply: Boolean = true) {
        data.accessToken = token
        if (needApply) apply()
    }

    fun setAccounts(accounts: Accounts, needApply: Boolean = true) {
        data.accounts = accounts
        if (needApply) apply()
    }

    fun setChat(chat: TIMChat, needApply: Boolean = true) {
        data.chat = chat
        if (needApply) apply()
    }

    fun setLastLoginTime(lastLoginTime: Long, needApply: Boolean = true) {
        data.lastLoginTime = lastLoginTime
        if (needApply) apply()
    }

    fun setLoginId(loginId: String?, needApply: Boolean = true) {
        data.loginId = loginId
        if (needApply) apply()
    }

    fun setLoginMailbox(loginMailbox: String?, needApply: Boolean = true) {
        data.loginMailbox = loginMailbox
        if (needApply) apply()
    }

    fun setLoginMailboxPassword(loginMailboxPassword: String?, needApply: Boolean = true) {
        data.loginMailboxPassword = loginMailboxPassword
        if (needApply) apply()
    }

    fun setNotificationAlias(notificationAlias: String?, needApply: Boolean = true) {
        data.notificationAlias = notificationAlias
        if (needApply) apply()
    }

    fun setUploadChannel(uploadChannel: UploadChannel, needApply: Boolean = true) {
        data.uploadChannel = uploadChannel
        if (needApply) apply()
    }

    fun setUser(user: User, needApply: Boolean = true) {
        data.user = user
        if (needApply) apply()
    }

    /**
     * Both enterprise values are stored together so they stay consistent in one apply.
     */
    fun setUserEnterprise(userEnterprise: UserEnterprise?, associatedEnterprise: Boolean?, needApply: Boolean = true) {
        data.userEnterprise = userEnterprise
        data.associatedEnterprise = associatedEnterprise
        if (needApply) apply()
    }

    fun setWsAddress(wsAddress: String?, needApply: Boolean = true) {
        data.wsAddress = wsAddress
        if (needApply) apply()
    }

    val accessToken: String?
        get() = data.accessToken

    val accounts: Accounts?
        get() = data.accounts

    val associatedEnterprise: Boolean?
        get() = data.associatedEnterprise

    val chat: TIMChat?
        get() = data.chat

    /**
     * Missing user fields read as an empty string rather than null, here and in the name, avatar
     * and unique id getters.
     */
    val introduction: String
        get() = data.user.introduction ?: ""

    val lastLoginTime: Long
        get() = data.lastLoginTime

    var isLogined
        get() = logined && !TextUtils.isEmpty(data.accessToken) && data.user.userId > 0L
        set(logined) {
            Session.logined = logined
        }

    val loginId: String?
        get() = data.loginId

    val loginMailbox: String?
        get() = data.loginMailbox

    val loginMailboxPassword: String?
        get() = data.loginMailboxPassword

    val notificationAlias: String?
        get() = data.notificationAlias

    val uploadChannel: UploadChannel?
        get() = data.uploadChannel

    val user: User
        get() = data.user

    val userAvatarUrl: String
        get() = data.user.avatarUrl ?: ""

    val userEnterprise: UserEnterprise?
        get() = data.userEnterprise

    val userId: Long
        get() = data.user.userId

    val userName: String
        get() = data.user.name ?: ""

    val userUniqueId: String
        get() = data.user.uniqueId ?: ""

    val wsAddress: String?
        get() = data.wsAddress

    /**
     * The 30-day window runs from lastSaveLoginIdTime, not from lastLoginTime; an id saved 31 days
     * ago is invalid even after a recent login.
     */
    fun wechatLoginIdValidity() = !TextUtils.isEmpty(data.loginId) && (System.currentTimeMillis() - data.lastSaveLoginIdTime) < WE_CHAT_LOGIN_ID_VALIDITY_TIME
}
