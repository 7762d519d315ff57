/*
 * Runs account login for several credential kinds and reports the outcome to a LoginCallback. Each
 * public loginBy method except loginByToken goes through requestLogin, which fills a
 * UserLoginRequest builder and sends it tagged with this object. LoginRequestCallback then handles
 * the response. Token login goes instead through SessionRefreshDelegate and TokenLoginCallback. On
 * a successful credential login the order is: prefs, user cache, Session.init, response data into
 * Session.data, Session.apply, a session refresh, post-login setup, and finally the caller's
 * callback.
 */
package account.session

import android.text.TextUtils
import com.ellerio.quan.App
import com.ellerio.quan.PushConfigProvider
import com.ellerio.quan.SessionInitializer
import com.ellerio.quan.data.Accounts
import com.ellerio.quan.data.User
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.session.SessionData
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetUserInfoRequest
import com.ellerio.quan.network.apireq.request.UserLoginRequest
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DeviceInfo
import app.push.PushManager
import im.ImManager
import objcache.UserObjectCache
import api.ApiResult
import api.ErrorParser

/**
 * 登录管理器。
 *
 * 统一处理多种登录方式（手机号、邮箱、微信扫码、微信登录ID、Token）。
 * 登录成功后自动持久化会话数据。
 */
object LoginManager {

    /**
     * 登录回调接口。
     */
    interface LoginCallback {
        /**
         * 登录成功回调。
         */
        fun onLoginSucceeded(data: SessionData)

        /**
         * 登录失败回调，包含错误码和描述信息。
         */
        fun onLoginFailed(code: Long, error: String?, errorDetail: UserLoginRequest.UserLoginErrorDetail?)
    }

    /**
     * 统一的登录请求入口。
     * 根据不同参数选择不同的登录方式：
     * - code: 微信扫码登录，携带 appId 和微信扫码 code
     * - loginId: 微信登录ID登录
     * - mailbox + password: 邮箱密码登录
     * - phoneNumber + phoneVerifyCode: 手机验证码登录
     */
    private fun requestLogin(
        code: String?,
        loginId: String?,
        mailbox: String?,
        password: String?,
        phoneCountryCode: String?,
        phoneNumber: String?,
        phoneVerifyCode: String?,
        callback: LoginCallback?
    ) {
        // Only the first matching branch below is applied, in the order code, loginId, mailbox
        // with password, phone with verify code. For example, passing both a code and a mailbox
        // sends only the code. If no branch matches, the request still goes out carrying only the
        // device fields.
        val loginCallback = LoginRequestCallback(callback)
        val builder = UserLoginRequest.UserLoginRequestBuilder(loginCallback)
        when {
            // 微信扫码登录
            !TextUtils.isEmpty(code) -> {
                // Scan login sends the app id from PushConfigProvider alongside the code.
                builder.setAppId(PushConfigProvider.getAppId())
                builder.setWechatCode(code)
            }
            // 微信登录ID登录
            !TextUtils.isEmpty(loginId) -> {
                builder.setWechatLoginId(loginId)
            }
            // 邮箱密码登录
            !TextUtils.isEmpty(mailbox) && !TextUtils.isEmpty(password) -> {
                builder.setMailbox(mailbox)
                builder.setPassword(password)
            }
            // 手机验证码登录
            !TextUtils.isEmpty(phoneNumber) && !TextUtils.isEmpty(phoneVerifyCode) -> {
                // The country code is passed as given and may be null; only the number and the
                // verify code are checked for emptiness.
                builder.setPhone(phoneCountryCode, phoneNumber, phoneVerifyCode)
            }
        }
        builder.setDeviceId(DeviceInfo.getSystemInfo())
        builder.setDeviceName(DeviceInfo.getDeviceModel())
        RequestTagHandler.sendRequest(this, builder.execute())
    }

    /**
     * 将登录响应中的会话数据写入 [SessionData]。
     * 在此阶段只更新内存对象，后续调用 [Session.apply] 时统一持久化。
     */
    private fun applyLoginResponse(sessionData: SessionData, response: UserLoginRequest.UserLoginResponse?) {
        // With a null response, the token, address, chat and alias fields become null, while user
        // and accounts fall back to freshly created objects.
        sessionData.accessToken = response?.accessToken
        sessionData.wsAddress = response?.wsAddressValue
        // 仅当服务端返回 loginId 时才更新
        if (!TextUtils.isEmpty(response?.loginId)) {
            // An empty or missing loginId leaves sessionData.loginId as it was instead of clearing
            // it.
            sessionData.loginId = response?.loginId
        }
        sessionData.user = response?.userValue ?: User()
        sessionData.accounts = response?.accountsValue ?: Accounts()
        sessionData.chat.identifier = response?.identifierValue
        sessionData.chat.signature = response?.signatureValue
        sessionData.notificationAlias = response?.notificationAliasValue
        // uploadChannel is likewise overwritten only when the response carries one.
        response?.uploadChannelValue?.let { sessionData.uploadChannel = it }
        // Both timestamps are set on every applied login, even when no loginId came back. They
        // come from separate clock reads and can differ slightly.
        sessionData.lastLoginTime = System.currentTimeMillis()
        sessionData.lastSaveLoginIdTime = System.currentTimeMillis()
    }

    // ==================== 登录方式 ====================

    /**
     * 手机号登录。
     */
    fun loginByPhone(phoneCountryCode: String?, phoneNumber: String, phoneVerifyCode: String, callback: LoginCallback?) {
        requestLogin(null, null, null, null, phoneCountryCode, phoneNumber, phoneVerifyCode, callback)
    }

    /**
     * 邮箱密码登录。
     */
    fun loginByMailbox(mailbox: String, password: String, callback: LoginCallback?) {
        requestLogin(null, null, mailbox, password, null, null, null, callback)
    }

    /**
     * 微信扫码登录。
     */
    fun loginByCode(code: String, callback: LoginCallback?) {
        requestLogin(code, null, null, null, null, null, null, callback)
    }

    /**
     * 微信登录ID登录。
     */
    fun loginById(loginId: String, callback: LoginCallback?) {
        requestLogin(null, loginId, null, null, null, null, null, callback)
    }

    /**
     * 使用 Token 登录。
     * 通过 [SessionRefreshDelegate] 刷新会话后由 [TokenLoginCallback] 回调结果。
     */
    fun loginByToken(token: String, callback: LoginCallback?) {
        // Only the session refresh result decides the outcome; TokenLoginCallback turns it into a
        // LoginCallback call.
        SessionRefreshDelegate.refreshSession(TokenLoginCallback(callback))
    }

    /**
     * 登录请求回调。
     * 处理登录响应，写入会话数据，刷新用户信息，初始化各模块。
     */
    class LoginRequestCallback(
        private val callback: LoginCallback?
    ) : UserLoginRequest.UserLoginCallback() {

        override fun onResult(
            result: ApiResult,
            respData: UserLoginRequest.UserLoginResponse?,
            errorDetail: UserLoginRequest.UserLoginErrorDetail?
        ) {
            if (result.isFailed()) {
                // 失败：重置用户ID为无效值，清理推送和 IM 会话
                AppPrefs.getInstance().setCurrentUserId(-1L)
                PushManager.onUserLoginFailed(App.getAppContext())
                ImManager.getInstance().clearSession(App.getAppContext(), null)
                callback?.onLoginFailed(result.code, ErrorParser.getResultMessage(result), errorDetail)
                return
            }

            // A response without a user yields user id 0, which is then used as the key for every
            // write below.
            val userId = respData?.userValue?.userId ?: 0L

            // 持久化关键信息到存储层
            AppPrefs.getInstance().setCurrentUserId(userId)
            AppPrefs.getInstance().setAccessToken(userId, respData?.accessToken)
            AppPrefs.getInstance().setLastLoginTime(userId, System.currentTimeMillis())
            // This matches applyLoginResponse: the login ID and its save time are stored only when
            // the response has a non-empty loginId.
            if (!TextUtils.isEmpty(respData?.loginId)) {
                AppPrefs.getInstance().setWechatLoginId(userId, respData?.loginId)
                AppPrefs.getInstance().setLastSaveLoginIdTime(userId, System.currentTimeMillis())
            }

            // 更新用户对象缓存
            UserObjectCache.setUser(userId)

            // 初始化会话，写入完整数据
            Session.init(userId)
            // Session.init runs first, so isLogined and the response data land on the session for
            // this user id; Session.apply then persists them.
            Session.isLogined = true
            applyLoginResponse(Session.data, respData)

            // 持久化到存储层
            Session.apply()

            // 刷新会话信息
            SessionRefreshDelegate.refreshSession(null)

            // 登录后初始化
            SessionInitializer.initAfterLogin()

            // The caller receives Session.data only after the refresh and initAfterLogin have been
            // called.
            callback?.onLoginSucceeded(Session.data)
        }
    }

    /**
     * Token 登录回调。
     * 在 Session 刷新成功/失败后回调登录结果。
     */
    private class TokenLoginCallback(
        private val callback: LoginCallback?
    ) : SessionRefreshDelegate.SessionRefreshCallback {

        /**
         * The refreshed user info in respData is not read here; the reported data is the current
         * Session.data.
         */
        override fun onSuccess(respData: GetUserInfoRequest.GetUserInfoResponse?) {
            // 刷新成功，标记已登录
            Session.isLogined = true
            callback?.onLoginSucceeded(Session.data)
        }

        override fun onFailure(code: Long, error: String?) {
            // Token login has no login error detail, so null is passed.
            callback?.onLoginFailed(code, error, null)
        }
    }
}
