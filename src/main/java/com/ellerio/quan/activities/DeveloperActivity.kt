/*
 * Shows a diagnostics screen that gathers session, app, device, push, display and network details
 * into one text block, and in developer mode also hosts a settings fragment and a phone-login
 * toggle. Entry goes through the companion: launchWithThrottle counts rapid taps and calls launch
 * once enough arrive, and launch passes the from-login flag as an extra that onCreate reads back.
 * onCreate inflates the binding before showSettingsFragment and bindViews, since both read it, and
 * in developer mode briefly masks the screen with a progress overlay.
 */
package com.ellerio.quan.activities

import display.DensityUtils
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import api.ApiConfig
import cn.jpush.android.api.JPushInterface
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.ActivityDeveloperOptionsBinding
import com.ellerio.quan.fragments.DeveloperSettingsFragment
import com.ellerio.quan.fragments.PhoneBindingEditorFragment
import com.ellerio.quan.utils.AppChannel
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.utils.GlobalPrefs
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.VersionInfo
import com.ellerio.quan.utils.DeviceInfo
import app.push.PushManager
import java.text.SimpleDateFormat
import java.util.Date

class DeveloperActivity : BaseActivity() {
    private lateinit var binding: ActivityDeveloperOptionsBinding

    /**
     * 是否是从登录界面进入的
     */
    private var fromLogin = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColorResource(R.color.common_bg)
        binding = ActivityDeveloperOptionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The current field value (false) is the default, so a missing extra leaves the flag
        // false.
        fromLogin = intent.getBooleanExtra(EXTRAS_IN_FROM_LOGIN, fromLogin)

        showSettingsFragment()
        bindViews()

        if (isDeveloperMode) {
            // The overlay text says the brief spinner is there to stop taps carried over from the
            // entry taps from hitting an option; it is removed 500 ms later on the main handler.
            showMaskProgress("短暂转圈，防止连续点击惯性误触选项")
            val activity = this
            MainHandler.postDelayed({ hideProgressDelayed(activity) }, 500)
        }
    }

    @SuppressLint("HardwareIds", "SetTextI18n")
    private fun bindViews() {
        // A failing registration lookup is logged and becomes null, so the screen still opens and
        // StringBuilder prints the word "null" on that line.
        @Suppress("SwallowedException")
        val pushRegistrationIdStr = try {
            JPushInterface.getRegistrationID(this)
        } catch (e: Exception) {
            Logger2.error("DeveloperActivity", e)
            null
        }

        binding.tbBar.setTitle(getString(if (isDeveloperMode) R.string.title_developer_mode else R.string.title_inner_test))
        binding.tbBar.setOnBackClickListener { closeActivity(this) }

        val sb = StringBuilder()
        // The trailing Z pattern letter prints the numeric zone offset of the default time zone,
        // for example +0800.
        sb.append("DateTime: ").append(
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z")
                .format(
                    Date()
                )
        )
            .append("\n").append("\n")
        sb.append("UserId: ").append(Session.userId).append("\n")
        sb.append("UserName: ").append(Session.userName).append("\n")
        sb.append("知识号: ").append(Session.userUniqueId).append("\n")
        sb.append("\n")

        sb.append("APP版本: V")
            .append(VersionInfo.versionWithBuild)
            .append(",  APIv").append(ApiConfig.apiVersion).append("\n")
        sb.append("APK Channel: ").append(AppChannel.channel).append("\n")
        sb.append("DeviceName: ").append(Build.MANUFACTURER)
            .append(" (" + DeviceInfo.getDeviceModel() + ")")
            .append("\n")
        sb.append("DeviceVersion: Android ").append(Build.VERSION.RELEASE).append(", API ")
            .append(Build.VERSION.SDK_INT).append("\n")
        sb.append("\n")

        sb.append("Current use push channel: ").append(PushManager.getPushChannel())
            .append("\n")
        sb.append("JPush RegistrationID: ").append(pushRegistrationIdStr).append("\n")
        sb.append("\n")

        // density
        sb.append("density: ").append(resources.displayMetrics.density).append("\n")
        sb.append("densityDpi: ").append(resources.displayMetrics.densityDpi).append("\n")
        // Shows how many pixels one dip maps to at the current density.
        sb.append("1dip == ").append(DensityUtils.dpToPx(this, 1f)).append("px").append("\n")
        sb.append("\n")

        // 状态栏高度
        val statusBarHeight = DeviceInfo.getStatusBarHeight(this)
        val statusBarHeightDip = DensityUtils.px2dp(this, statusBarHeight)
        // "%.2f" keeps two decimals, so 24.0 prints as "24.00"; String.format uses the default
        // locale, so some locales print a comma as the separator.
        sb.append("StatusBarHeight: " + statusBarHeight + "px (" + String.format(
            "%.2f",
            statusBarHeightDip
        ) + "dip)\n")

        // 屏幕尺寸
        val screenSize = DeviceInfo.getScreenSize(this)
        sb.append("ScreenSize(PX): " + screenSize.x + "px * " + screenSize.y + "px\n")
        val widthDip = DensityUtils.px2dp(this, screenSize.x)
        val heightDip = DensityUtils.px2dp(this, screenSize.y)
        sb.append(
            "ScreenSize(DP): " + String.format("%.2f", widthDip) + "dip * " + String.format(
                "%.2f",
                heightDip
            ) + "dip\n"
        )
        sb.append("\n")

        // 网络
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(this)
        sb.append("是否有可用网络: ").append(if (isNetworkAvailable) "是" else "否").append("\n")
        sb.append("网络类型:").append(NetworkUtils.networkType(this)).append("\n")

        binding.tvMsg.text = sb.toString()

        // 显示手机号码登录
        binding.cbShowPhoneNumberLogin.visibility = if (isDeveloperMode) View.VISIBLE else View.GONE
        binding.cbShowPhoneNumberLogin.isChecked = GlobalPrefs.isShowPhoneNumberLogin
        // The checked state is set before the listener is attached, so the initial assignment
        // neither rewrites the preference nor sends a tracking event.
        binding.cbShowPhoneNumberLogin.setOnCheckedChangeListener { compoundButton, isChecked ->
            onPhoneLoginToggled(
                compoundButton,
                isChecked
            )
        }
    }

    /**
     * Stores the new choice in the global preferences and reports the tap to the analytics SDK as
     * a view click.
     */
    private fun onPhoneLoginToggled(compoundButton: CompoundButton?, isChecked: Boolean) {
        GlobalPrefs.isShowPhoneNumberLogin = isChecked
        SensorsDataAutoTrackHelper.trackViewOnClick(compoundButton)
    }

    private fun showSettingsFragment() {
        if (isDeveloperMode) {
            binding.flContainer.visibility = View.VISIBLE
            // Looking up by tag avoids replacing the fragment that the fragment manager restores
            // after recreation, which would discard its state.
            val fragment = supportFragmentManager.findFragmentByTag("DeveloperSettingsFragment")
            if (fragment !is DeveloperSettingsFragment) {
                val newFragment = DeveloperSettingsFragment()
                // commitAllowingStateLoss does not throw if the activity state was already saved;
                // the transaction may simply be lost then.
                supportFragmentManager.beginTransaction()
                    .replace(
                        binding.flContainer.id,
                        newFragment,
                        "DeveloperSettingsFragment"
                    )
                    .commitAllowingStateLoss()
            }
        } else {
            binding.flContainer.visibility = View.GONE
        }
    }

    private fun closeActivity(activity: DeveloperActivity) {
        activity.finish()
    }

    private fun hideProgressDelayed(activity: DeveloperActivity) {
        activity.hideMaskProgress()
    }

    /**
     * 单例对象，需要访问Developer的成员从这里入手
     */
    companion object {
        private const val EXTRAS_IN_FROM_LOGIN = "extra_in_from_login"
        private const val THROTTLE_IN_MS: Long = 800
        private const val TRY_DEVELOPER_FROM_LOGIN_TAP_COUNT = 5
        private const val TRY_DEVELOPER_FROM_MINE_TAP_COUNT = 3

        /**
         * The tap state lives in the companion, so it is shared by every caller, from login and
         * from the mine screen alike.
         */
        private var lastTapTime: Long = 0
        private var tapCount = 0

        /**
         * 获取伴生类对象
         */
        val settingsCompanion: DeveloperSettingsFragment.ProxySettings
            get() = DeveloperSettingsFragment.loadProxySettings()

        /**
         * Developer mode is decided only by the inner-test channel, not by anything the user sets.
         */
        val isDeveloperMode: Boolean
            get() = AppChannel.isInnerTestChannel

        /**
         * 以可接受的频率响应，用户根据提示需要连点进入DeveloperActivity的情况
         *
         * @param context 在哪里进入
         * @param fromLogin 是否在LoginActivity中进入的
         */
        fun launchWithThrottle(context: Context, fromLogin: Boolean) {
            // The window is measured from the previous tap, not from the first one. From login,
            // five taps each within 800 ms of the one before launch the screen; from the mine
            // screen three are enough. A pause longer than 800 ms restarts the count at 1.
            if (System.currentTimeMillis() - lastTapTime > THROTTLE_IN_MS) {
                tapCount = 0
            }
            tapCount++

            var minTapCount = TRY_DEVELOPER_FROM_MINE_TAP_COUNT
            if (fromLogin) {
                minTapCount = TRY_DEVELOPER_FROM_LOGIN_TAP_COUNT
            }
            if (tapCount >= minTapCount) {
                launch(context, fromLogin)
                // Resetting after a launch makes the next tap begin a new sequence instead of
                // launching again at once.
                tapCount = 0
            }

            // The time is recorded after every tap, including the one that launched.
            lastTapTime = System.currentTimeMillis()
        }

        /**
         * 进入DeveloperActivity
         */
        fun launch(context: Context, fromLogin: Boolean) {
            // Launches without any throttling; only launchWithThrottle counts taps.
            val intent = Intent(context, DeveloperActivity::class.java)
            intent.putExtra(EXTRAS_IN_FROM_LOGIN, fromLogin)
            context.startActivity(intent)
        }
    }
}
