/*
 * Chooses how to sign the user in and shows a login selector only when no cached credential works.
 * autoLogin tries, in order, a WeChat authorization code from the intent, a cached access token, a
 * cached WeChat loginId, then a cached mailbox with its hashed password. Each attempt swaps the
 * selector for the logging view, calls LoginManager with a LoginCallback, and ends in
 * onLoginSuccess or in showLoginSelector plus handleLoginFailure. Mailbox and phone credentials
 * come back from child activities through onActivityResult. After WeChat auth is launched,
 * onResume posts a delayed task that restores the selector if no result arrived; onLoginSuccess
 * and handleLoginFailure cancel it.
 */
package com.ellerio.quan.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.R
import com.ellerio.quan.SessionInitializer
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.session.SessionData
import com.ellerio.quan.databinding.ActivityLoginBinding
import com.ellerio.quan.network.apireq.request.UserLoginRequest.UserLoginErrorDetail
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.GlobalPrefs
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus
import app.crypto.HashUtils
import java.util.Locale
import java.util.UUID
import account.session.LoginManager
import account.session.LoginManager.LoginCallback
import account.session.SessionRefreshDelegate
import app.manager.ActivityStackManager
import app.checkin3.AccountBlockReason
import app.share.WeChatShare

class LoginActivity : BaseActivity() {
    private lateinit var binding: ActivityLoginBinding

    // 在 onCreate 和 onNewIntent 中更新
    private var weChatCode: String? = null

    // 用于微信登录时延迟显示登录选择界面
    private var showLoginSelectorTask: Runnable? = null

    // 拉起微信授权后，回到此页面时是否需要检查并恢复登录选择界面
    private var needCheckLoginSelectorOnResume = false

    // 登录成功后是否启动 MainActivity
    private var openMainActivity = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Repeated in onNewIntent so the same clean-up runs when an existing instance is reused
        // instead of created.
        ActivityStackManager.getInstance().finishOtherActivities(LoginActivity::class.java, this)

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupClickListeners()

        // With a saved state bundle both values come from onSaveInstanceState; otherwise they come
        // from the launching intent's extras.
        openMainActivity = shouldOpenMainActivity(this, savedInstanceState)
        weChatCode = getWeChatCodeFromExtras(this, savedInstanceState)
        // Cleared here because only startWeChatLogin sets it; a new launch starts with no pending
        // WeChat check.
        needCheckLoginSelectorOnResume = false
        Logger2.log(TAG, "onCreate(); mOpenMainActivity: $openMainActivity; mWeChatCode: $weChatCode")

        // 如果有缓存的登录信息就尝试自动登录
        autoLogin()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        ActivityStackManager.getInstance().finishOtherActivities(LoginActivity::class.java, this)

        // A missing extra defaults to true, the same default shouldOpenMainActivity uses.
        openMainActivity = intent?.getBooleanExtra(EXTRA_IN_OPEN_MAIN_ACTIVITY, true) ?: true
        weChatCode = intent?.getStringExtra(EXTRA_IN_WE_CHAT_CODE)
        needCheckLoginSelectorOnResume = false
        Logger2.log(TAG, "onNewIntent(); mOpenMainActivity: $openMainActivity; mWeChatCode: $weChatCode")

        // 如果有缓存的登录信息就尝试自动登录
        autoLogin()
    }

    override fun onResume() {
        super.onResume()
        Logger2.log(TAG, "onResume(); mNeedCheckShowLoginSelectorOnResume=$needCheckLoginSelectorOnResume")
        // The previous task is cancelled before a new one is posted, so repeated resumes leave at
        // most one pending task.
        if (needCheckLoginSelectorOnResume) {
            showLoginSelectorTask?.let { MainHandler.cancel(it) }
            val task = Runnable {
                Logger2.log(
                    TAG, "mShowLoginSelectorTask.run(); mNeedCheckShowLoginSelectorOnResume="
                            + needCheckLoginSelectorOnResume + "; isFinishing=" + this@LoginActivity.isFinishing
                            + "; loginSelectorShowing=" + isLoginSelectorShowing()
                )
                if (this@LoginActivity.isFinishing) {
                    return@Runnable
                }
                // Runs 10L * 1000L = 10000 ms after resume. If the logging view is still visible
                // then, no login result has ended the attempt, so the selector comes back with a
                // "canceled by user" toast.
                if (isLoginSelectorShowing()) {
                    showLoginSelector()
                    ToastUtils2.postLongRes(R.string.wechat_auth_canceled_by_user)
                }
                // Cleared once the task runs, so later resumes post no new task until
                // startWeChatLogin sets the flag again.
                needCheckLoginSelectorOnResume = false
            }
            showLoginSelectorTask = task
            MainHandler.postDelayed(task, 10L * 1000L)
        }

        // Re-read on every resume, as well as in setupClickListeners, so the phone entry follows
        // the current GlobalPrefs value.
        binding.tvPhoneLogin.setVisibility(if (GlobalPrefs.isShowPhoneNumberLogin) View.VISIBLE else View.GONE)
    }

    // 将信息传递给重新创建的 Activity
    override fun onSaveInstanceState(outState: Bundle) {
        // Stored under the same keys as the intent extras, so the companion readers can take
        // either bundle.
        outState.putBoolean(EXTRA_IN_OPEN_MAIN_ACTIVITY, openMainActivity)
        outState.putString(EXTRA_IN_WE_CHAT_CODE, weChatCode)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled child activity leaves the screen as it is.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        when (requestCode) {
            REQUEST_CODE_ACCOUNT_LOGIN -> {
                val mailbox = AccountLoginActivity.Companion.getResultMailbox(data)
                val password = AccountLoginActivity.Companion.getResultPassword(data)
                // This guard makes the later non-null assertions valid.
                if (TextUtils.isEmpty(mailbox) || TextUtils.isEmpty(password)) {
                    return
                }
                // 加密明文登录密码。密码加密算法：SHA-256( password + mailbox.toLowerCase() )
                val encryptedPassword = HashUtils.hashString(
                    password + mailbox!!.lowercase(Locale.getDefault()), HashUtils.HashAlgorithm.SHA_256
                )
                loginWithMailbox(mailbox, encryptedPassword!!)
            }

            REQUEST_CODE_PHONE_LOGIN -> {
                // A null parse result means the phone screen returned OK without usable data, so
                // the user chooses again.
                val info = PhoneLoginActivity.parseResult(data)
                if (info != null) {
                    loginWithPhone(info.country_code, info.phone_number, info.verify_code)
                } else {
                    showLoginSelector()
                }
            }
        }
    }

    private fun setupClickListeners() {
        // One listener is shared by the logo and the font view.
        val leftTimesClickListener = View.OnClickListener { v ->
            DeveloperActivity.launchWithThrottle(this, true)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.vLogo.setOnClickListener(leftTimesClickListener)
        binding.vZsxqFont.setOnClickListener(leftTimesClickListener)
        binding.vWechatLogin.setOnClickListener { v ->
            startWeChatLogin()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.tvUserProtocol.setOnClickListener { v ->
            SimpleBrowserActivity.Companion.start(
                this,
                getString(R.string.url_passport_use_protocol) + "?t=" + System.currentTimeMillis()
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.tvPrivacyStatement.setOnClickListener { v ->
            SimpleBrowserActivity.Companion.start(
                this,
                getString(R.string.url_user_privacy_statement) + "?t=" + System.currentTimeMillis()
            )
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.tvAccountLogin.setOnClickListener { v ->
            startAccountLogin()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        binding.tvPhoneLogin.setOnClickListener { v ->
            startPhoneLogin()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }

        binding.tvPhoneLogin.setVisibility(if (GlobalPrefs.isShowPhoneNumberLogin) View.VISIBLE else View.GONE)
    }

    private fun isLoginSelectorShowing(): Boolean {
        // Despite the name, checks the logging view. True means an attempt is still shown as in
        // progress.
        return binding.vLogging.getVisibility() == View.VISIBLE
    }

    /**
     * Precedence example: with no WeChat code, an expired token and no valid loginId, a cached
     * mailbox and password are tried; with none of these, the selector is shown.
     */
    private fun autoLogin() {
        if (!TextUtils.isEmpty(weChatCode)) { // 使用由微信回调拉起 LoginActivity 后获取到的授权码尝试登录
            Logger2.log(TAG, "WeChat code login; code: $weChatCode")
            loginWithWeChatCode(weChatCode!!)
        } else if (!Session.needLogin()) { // 有缓存的登录 token
            Logger2.log(TAG, "not need login, handleRefreshLoginInfo.")
            refreshLoginInfo(Session.accessToken!!)
        } else {
            Logger2.log(TAG, "WeChat loginId login; loginId: " + Session.loginId)
            if (Session.wechatLoginIdValidity()) { // 使用缓存的 loginId 尝试登录
                loginWithLoginId(Session.loginId!!)
            } else {
                val mailbox = Session.loginMailbox
                val password = Session.loginMailboxPassword
                Logger2.log(TAG, "Mailbox login; mailbox: $mailbox")
                if (!TextUtils.isEmpty(mailbox)
                    && !TextUtils.isEmpty(password)
                ) { // 使用缓存的邮箱和密码尝试登录
                    // The cached password is the already hashed value saved by a successful
                    // mailbox login.
                    loginWithMailbox(mailbox!!, password!!)
                } else {
                    // 让用户选择（或重新选择）登录方式
                    showLoginSelector()
                }
            }
        }
    }

    private fun startWeChatLogin() {
        // Set before the install check, so onResume posts the task even when WeChat is missing.
        // Since the logging view is not shown then, the task only clears the flag.
        needCheckLoginSelectorOnResume = true
        if (!WeChatShare.getInstance().isInstalled) {
            ToastUtils2.postShortRes(R.string.wechat_account_not_installed)
            return
        }

        // 随机生成一个 state 参数
        val state = UUID.randomUUID().toString()
        // A fresh random value is persisted in AppPrefs for each attempt before the auth request
        // is sent.
        AppPrefs.getInstance().setWeChatLoginStateParam(state)
        if (!WeChatShare.getInstance().sendAuthRequest(state)) {
            ToastUtils2.postLongRes(R.string.wechat_auth_login_failed)
        }
        // Shown even when sendAuthRequest fails; the onResume task later brings the selector back.
        showLoggingState()
        Logger2.log(TAG, "Open WeChat login, state = $state")
    }

    private fun showLoggingState() {
        binding.vLoginSelector.setVisibility(View.GONE)
        binding.vLogging.setVisibility(View.VISIBLE)
    }

    fun showLoginSelector() {
        binding.vLoginSelector.setVisibility(View.VISIBLE)
        binding.vLogging.setVisibility(View.GONE)
    }

    private fun startAccountLogin() {
        // Passes the cached mailbox along with the request code so the result comes back to
        // onActivityResult.
        AccountLoginActivity.Companion.start(this, REQUEST_CODE_ACCOUNT_LOGIN, Session.loginMailbox)
    }

    private fun startPhoneLogin() {
        PhoneLoginActivity.start(this, REQUEST_CODE_PHONE_LOGIN)
    }

    /**
     * Used only for failure code 2. The positive button opens ApkUpgradeActivity, and the dialog
     * cannot be dismissed except through its buttons.
     */
    private fun showErrorDialog(info: String?) {
        var info = info
        if (TextUtils.isEmpty(info)) {
            info = getString(R.string.login_unknown_error)
        }
        val dialog = AlertDialogPlus(this)
        dialog.setMessage(info)
        dialog.setCancelable(false)
        dialog.setPositiveButton(R.string.upgrade_title_update) {
            ApkUpgradeActivity.Companion.start(this@LoginActivity)
        }
        dialog.setNegativeButton(R.string.cancel, null)
        dialog.show()
    }

    /**
     * Dispatch: code 2 shows the upgrade dialog; any other code with an errorDetail shows the
     * block dialog; everything else shows a toast. Example: code 5 with a null errorDetail gives a
     * short toast with the block message and the error text.
     */
    private fun handleLoginFailure(
        code: Long,
        error: String?,
        errorDetail: UserLoginErrorDetail?
    ) {
        // The failure outcome is decided here, so a pending WeChat restore task must not fire a
        // second message.
        showLoginSelectorTask?.let { MainHandler.cancel(it) }
        if (code == 2L) { // 版本过时，用户登录失败，请更新到最新版本
            showErrorDialog(error)
        } else if (errorDetail != null) {
            val blockInfoDialog = AlertDialogPlus(this)

            // A BLOCKED_ACCOUNT punishment gets a fixed message; other punishments append the
            // server error text.
            if (errorDetail.punishment?.type == AccountBlockReason.BLOCKED_ACCOUNT) {
                blockInfoDialog.setMessage(R.string.login_failure_for_user_block_only_phone)
            } else {
                blockInfoDialog.setMessage(getString(R.string.login_failure_for_user_block) + ", " + error)
            }
            blockInfoDialog.setCancelable(false)
            blockInfoDialog.setPositiveButton(R.string.view_detail) {
                PunishmentInfoActivity.start(
                    this@LoginActivity,
                    errorDetail.punishment
                )
            }
            blockInfoDialog.setNegativeButton(R.string.cancel, null)
            blockInfoDialog.show()
        } else {
            ToastUtils2.postShort(getString(R.string.login_failure_for_user_block) + ", " + error)
        }
    }

    private fun loginWithMailbox(mailbox: String, password: String) {
        showLoggingState()
        LoginManager.loginByMailbox(mailbox, password,
            object : LoginCallback {
                override fun onLoginSucceeded(data: SessionData) {
                    // Both values are cached only on success, so the next autoLogin can repeat
                    // this login.
                    Session.setLoginMailbox(mailbox)
                    Session.setLoginMailboxPassword(password)
                    onLoginSuccess()
                }

                override fun onLoginFailed(code: Long, error: String?, errorDetail: UserLoginErrorDetail?) {
                    // On failure the mailbox is kept but the password is cleared, so the next
                    // autoLogin skips the mailbox branch and shows the selector.
                    Session.setLoginMailbox(mailbox)
                    Session.setLoginMailboxPassword(null)
                    // The selector is restored first, so it is already in place behind any failure
                    // dialog.
                    showLoginSelector()
                    handleLoginFailure(code, error, errorDetail)
                }
            })
    }

    private fun loginWithPhone(countryCode: String?, phone: String, verifyCode: String) {
        showLoggingState()
        LoginManager
            .loginByPhone(countryCode, phone, verifyCode, object : LoginCallback {
                override fun onLoginSucceeded(data: SessionData) {
                    onLoginSuccess()
                }

                override fun onLoginFailed(code: Long, error: String?, errorDetail: UserLoginErrorDetail?) {
                    showLoginSelector()
                    handleLoginFailure(code, error, errorDetail)
                }
            })
    }

    private fun refreshLoginInfo(accessToken: String) {
        // When no validity check is needed, the session is marked logged in and initialised
        // locally, with no network call.
        if (!Session.needCheckTokenValidity()) {
            // 不需要校验 accessToken，就直接根据当前配置进行初始化
            Session.isLogined = true
            Logger2.log(TAG, "not need refresh user info.")
            SessionRefreshDelegate.refreshSession(null)
            SessionInitializer.initAfterLogin()
            onLoginSuccess()
        } else {
            showLoggingState()
            LoginManager.loginByToken(accessToken, object : LoginCallback {
                override fun onLoginSucceeded(data: SessionData) {
                    SessionInitializer.initAfterLogin()
                    onLoginSuccess()
                }

                override fun onLoginFailed(code: Long, error: String?, errorDetail: UserLoginErrorDetail?) {
                    Logger2.log(
                        TAG,
                        "handleRefreshLoginInfo onFailure, code = $code, error = $error"
                    )
                    // Token and last login time are cleared in both AppPrefs (per userId) and
                    // Session. autoLogin then runs again and moves to the loginId or mailbox
                    // branches if Session.needLogin now reports true.
                    AppPrefs.getInstance().setAccessToken(Session.userId, null)
                    AppPrefs.getInstance().setLastLoginTime(Session.userId, 0)
                    Session.setAccessToken(null)
                    Session.setLastLoginTime(0)
                    showLoginSelector()
                    autoLogin()
                }
            })
        }
    }

    private fun onLoginSuccess() {
        showLoginSelectorTask?.let { MainHandler.cancel(it) }
        // False when the screen was started for a result, so the caller resumes instead of
        // MainActivity opening.
        if (openMainActivity) {
            MainActivity.start(this)
        }
        // The empty RESULT_OK intent tells a caller that used start with a requestCode that login
        // succeeded.
        setResult(Activity.RESULT_OK, Intent())
        finish()
    }

    private fun loginWithWeChatCode(code: String) {
        showLoggingState()
        LoginManager
            .loginByCode(code, object : LoginCallback {
                override fun onLoginSucceeded(data: SessionData) {
                    onLoginSuccess()
                }

                override fun onLoginFailed(code: Long, error: String?, errorDetail: UserLoginErrorDetail?) {
                    showLoginSelector()
                    handleLoginFailure(code, error, errorDetail)
                }
            })
    }

    private fun loginWithLoginId(loginId: String) {
        showLoggingState()
        LoginManager.loginById(loginId, object : LoginCallback {
            override fun onLoginSucceeded(data: SessionData) {
                onLoginSuccess()
            }

            override fun onLoginFailed(code: Long, error: String?, errorDetail: UserLoginErrorDetail?) {
                // Drops the cached loginId before the failure is handled, so the same id is not
                // taken from the session again.
                Session.setLoginId(null)
                showLoginSelector()
                handleLoginFailure(code, error, errorDetail)
            }
        })
    }

    override fun shouldObserveAudio(): Boolean {
        return false
    }

    companion object {
        /**
         * @param requestCode 如果该参数不为 `null`，则通过 startActivityForResult 打开，登录成功后不自动进入 MainActivity
         * @param weChatCode 从微信客户端确认登录后获取到的授权码 code
         */
        fun start(activity: Activity, requestCode: Int? = null, weChatCode: String? = null) {
            // The WeChat code extra is written even when null; getWeChatCodeFromExtras then reads
            // null.
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra(EXTRA_IN_WE_CHAT_CODE, weChatCode)
            if (requestCode != null) {
                intent.putExtra(EXTRA_IN_OPEN_MAIN_ACTIVITY, false)
                activity.startActivityForResult(intent, requestCode)
            } else {
                intent.putExtra(EXTRA_IN_OPEN_MAIN_ACTIVITY, true)
                activity.startActivity(intent)
            }
        }

        private fun shouldOpenMainActivity(activity: Activity, savedInstanceState: Bundle?): Boolean {
            // Example: on first launch with no extras this returns true; after recreation the
            // saved bundle is used even if the intent says otherwise.
            val intent: Bundle = if (savedInstanceState == null) {
                activity.getIntent().getExtras() ?: return true
            } else {
                savedInstanceState
            }
            return intent.getBoolean(EXTRA_IN_OPEN_MAIN_ACTIVITY, true)
        }

        private fun getWeChatCodeFromExtras(activity: Activity, savedInstanceState: Bundle?): String? {
            val intent: Bundle = if (savedInstanceState == null) {
                // Returns null when the intent carries no extras at all.
                activity.getIntent().getExtras() ?: return null
            } else {
                savedInstanceState
            }
            return intent.getString(EXTRA_IN_WE_CHAT_CODE)
        }

        private const val TAG = "LoginActivity"

        /**
         * 登录成功后是否自动进入 MainActivity
         */
        private const val EXTRA_IN_OPEN_MAIN_ACTIVITY = "extra_in_open_main_activity"

        /**
         * 从微信客户端确认登录后获取到的授权码 code
         */
        const val EXTRA_IN_WE_CHAT_CODE: String = "extra_in_we_chat_code"

        /**
         * These codes let onActivityResult tell the account login result from the phone login
         * result.
         */
        private const val REQUEST_CODE_ACCOUNT_LOGIN = 1000
        private const val REQUEST_CODE_PHONE_LOGIN = 1001
    }
}
