/*
 * Hidden developer screen, opened by ten rapid calls to start, that shows build and display facts
 * and four checkboxes bound to stored settings. onCreate builds the info text, then
 * setupCheckboxes loads each checkbox from its store and attaches a handler that writes changes
 * back and reports the click to SensorsData. setupCheckboxes runs again from the other-options
 * dialog's callback, so the boxes are reloaded from storage. A masking progress view covers the
 * screen for the first 500 ms.
 */
package com.ellerio.quan.activities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import android.widget.Toast
import api.ApiConfig
import app.push.PushManager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.App
import com.ellerio.quan.OptionDialogs
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.AppChannel
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.GlobalPrefs
import com.ellerio.quan.utils.MainHandler
import com.ellerio.quan.views.XmqToolbar
import common.ServerSettings
import display.DensityUtils
import kotlin.jvm.JvmStatic

class DeveloperOptionsActivity : BaseActivity() {

    companion object {
        /**
         * These live in the companion object, so the count and timestamp are shared by every
         * caller in the process rather than held by one screen.
         */
        private var tapCount = 0
        private var lastTapTime = 0L

        // Opens the page only after 10 calls, each within 800 ms of the previous one
        @JvmStatic
        fun start(context: Context) {
            // A gap over 800 ms resets the count before the increment, so the late call counts as
            // the first of a new run. For example, nine quick calls, a 900 ms pause, then one more
            // leaves tapCount at 1. The very first call also resets, since lastTapTime starts at
            // 0.
            if (System.currentTimeMillis() - lastTapTime > 800) {
                tapCount = 0
            }
            if (++tapCount >= 10) {
                context.startActivity(Intent(context, DeveloperOptionsActivity::class.java))
                // The count is cleared after launching, so another launch needs ten fresh calls.
                tapCount = 0
            }
            // The timestamp is updated on every call, including the one that launches, so each gap
            // is measured from the previous call.
            lastTapTime = System.currentTimeMillis()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_developer_switches)
        setupToolbarAndInfo()
        setupCheckboxes()
        // The mask is hidden again 500 ms later by the posted call. Until then, taps that continue
        // the entry gesture cannot toggle an option.
        showMaskProgress("短暂转圈，防止连续点击惯性误触选项")
        MainHandler.postDelayed({ this.hideProgressDelayed() }, 500L)
    }

    private fun setupToolbarAndInfo() {
        val toolbar = findViewById<XmqToolbar>(R.id.toolbar)
        toolbar.setTitle(getString(R.string.camera))
        toolbar.setOnBackClickListener { this.goBack() }
        val flavorName = AppChannel.channel
        val deviceName = DeviceInfo.getDeviceModel()
        val highestChannel = PushManager.getPushChannel().toString()
        val density = resources.displayMetrics.density
        val densityDpi = resources.displayMetrics.densityDpi
        val dp1 = DensityUtils.dpToPx(this, 1f)
        // Each fact goes on its own line. For example, density 3.0 goes with densityDpi 480,
        // because densityDpi is density times 160.
        val showInfo = ("Channel: " + flavorName + '\n'
                + "CurrentDeviceName: " + deviceName + '\n'
                + "Current ues push channel: " + highestChannel + '\n'
                + "density: " + density + '\n'
                + "densityDpi: " + densityDpi + '\n'
                + "1dip == " + dp1 + "px" + '\n')
        findViewById<TextView>(R.id.tv_msg).text = showInfo
    }

    /**
     * Each block loads a stored value into its checkbox and then attaches the handler that writes
     * the box back to the same store. A re-run reloads all four boxes from their stores.
     */
    private fun setupCheckboxes() {
        // 连接正式地址
        findViewById<CheckBox>(R.id.cb_connect_formal_server).isEnabled = false
        // The value is assigned before this run's listener is attached. When this is re-run from
        // refreshOptionsAfterDismiss, the previous listener is detached first, so a changed value
        // does not invoke the handler.
        findViewById<CheckBox>(R.id.cb_connect_formal_server).setOnCheckedChangeListener(null)
        findViewById<CheckBox>(R.id.cb_connect_formal_server).isChecked =
            GlobalPrefs.isFormalServer
        findViewById<CheckBox>(R.id.cb_connect_formal_server).setOnCheckedChangeListener { buttonView, isChecked ->
            this.onConnectFormalServerChanged(buttonView, isChecked)
        }
        // 通知SA开启Toast提示
        findViewById<CheckBox>(R.id.cb_sa_toast_hint).isEnabled = false
        findViewById<CheckBox>(R.id.cb_sa_toast_hint).isChecked = AppPrefs.getInstance().isFeatureDisabled
        findViewById<CheckBox>(R.id.cb_sa_toast_hint).setOnCheckedChangeListener { buttonView, isChecked ->
            this.onSaToastHintChanged(buttonView, isChecked)
        }
        // 开启Beta包更新
        findViewById<CheckBox>(R.id.cb_beta_apk_upgrade).isEnabled = false
        findViewById<CheckBox>(R.id.cb_beta_apk_upgrade).isChecked =
            ServerSettings.isBetaApkUpgradeEnabled()
        findViewById<CheckBox>(R.id.cb_beta_apk_upgrade).setOnCheckedChangeListener { buttonView, isChecked ->
            this.onBetaApkUpgradeChanged(buttonView, isChecked)
        }
        // 开启Release包更新
        findViewById<CheckBox>(R.id.cb_release_apk_upgrade).isEnabled = false
        findViewById<CheckBox>(R.id.cb_release_apk_upgrade).isChecked =
            ServerSettings.isReleaseApkUpgradeEnabled()
        findViewById<CheckBox>(R.id.cb_release_apk_upgrade).setOnCheckedChangeListener { buttonView, isChecked ->
            this.onReleaseApkUpgradeChanged(buttonView, isChecked)
        }
    }

    @SensorsDataInstrumented
    private fun onConnectFormalServerChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Saved in both branches. Only the logged-out branch also switches ApiConfig and
        // restarts immediately. A logged-in user is asked to restart manually. The session is
        // cleared either way.
        GlobalPrefs.isFormalServer = isChecked

        if (Session.isLogined) {
            Toast.makeText(buttonView.context, "Take effect after you restart APP.", Toast.LENGTH_SHORT).show()
        } else {
            ApiConfig.isFormalServer = isChecked
            App.getInstance().restart()
        }
        Session.clear()

        // Each handler ends by reporting the toggled view as a click to SensorsData, after the
        // setting has been stored.
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    @SensorsDataInstrumented
    private fun onSaToastHintChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The value is stored through the AppPrefs singleton, the same object the checkbox's
        // initial value is read from.
        AppPrefs.getInstance().setSaToastHint(isChecked)
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    @SensorsDataInstrumented
    private fun onBetaApkUpgradeChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The value is written to ServerSettings, whose getter supplies this box's value whenever
        // setupCheckboxes runs.
        ServerSettings.setBetaApkUpgradeEnabled(isChecked)

        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    @SensorsDataInstrumented
    private fun onReleaseApkUpgradeChanged(
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // The release flag follows the same pattern and is stored separately from the beta flag.
        ServerSettings.setReleaseApkUpgradeEnabled(isChecked)

        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
    }

    /**
     * Opens the other-options dialog with a callback that receives a DialogInterface and re-runs
     * setupCheckboxes. The View argument is not used.
     */
    fun showOther(v: View) {
        OptionDialogs.showOtherOptions(this) { di ->
            this.refreshOptionsAfterDismiss(di)
        }
    }

    private fun hideProgressDelayed() {
        hideMaskProgress()
    }

    /**
     * The dialog handle is ignored; only the checkbox reload is performed.
     */
    private fun refreshOptionsAfterDismiss(di: DialogInterface?) {
        setupCheckboxes()
    }

    /**
     * Routes the toolbar back arrow through onBackPressed, so it behaves like the system back key.
     */
    private fun goBack() {
        onBackPressed()
    }
}
