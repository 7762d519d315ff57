/*
 * Runs an in-app APK upgrade. onCreate checks the install-packages permission, requesting it if
 * needed, and then either shows the update info passed at launch or asks ApkUpgradeManager for it.
 * Confirming the dialog calls startDownload, which registers the inner listener. That listener
 * draws progress, and on success it hands off to the installer. autoShow, read from the launch
 * params, chooses the dialog's negative button and gates beta tracking. The listener is removed in
 * both finish and onDestroy, so the manager stops calling into a closing activity.
 */
package com.ellerio.quan.activities

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import analytics.EventTracker
import app.manager.ApkUpgradeManager
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.ellerio.quan.R
import com.ellerio.quan.databinding.ActivityApkUpgradeBinding
import com.ellerio.quan.utils.ActivityUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import com.ellerio.quan.views.AlertDialogPlus
import permission.PermissionCallback
import permission.PermissionRequester

class ApkUpgradeActivity : BaseActivity() {
    /**
     * Copied from the launch params in onCreate. When true, the dialog's cancel button becomes a
     * background-run button and beta-version tracking is enabled.
     */
    private var autoShow = false
    private lateinit var binding: ActivityApkUpgradeBinding
    /**
     * A single instance, so the object added in startDownload is the same one removed in finish
     * and onDestroy.
     */
    private val downloadListener = UpgradeDownloadListener()

    /**
     * Used only when no info was passed in. A null result means there is no update, so the
     * activity toasts and closes. Both callbacks return early if the activity is already
     * finishing, because the answer can arrive after it has started to close.
     */
    private fun requestUpgradeInfo() {
        showMaskProgress(getString(R.string.upgrade_is_checking))
        ApkUpgradeManager.checkUpdate(object : ApkUpgradeManager.UpdateCallback {
            override fun onUpdate(info: ApkUpgradeManager.UpdateInfo?) {
                if (isFinishing) return
                hideMaskProgress()
                if (info != null) {
                    showUpgradeDialog(info)
                } else {
                    ToastUtils2.postShortRes(R.string.upgrade_not_available)
                    finish()
                }
            }

            override fun onFailure(error: String?) {
                if (isFinishing) return
                hideMaskProgress()
                ToastUtils2.postLong("$error")
                finish()
            }
        }, false)
    }

    /**
     * Hides the root view until the first progress callback shows it and resets the bar to 0 of
     * 100. The listener is added before the download starts, so callbacks from that download reach
     * it.
     */
    private fun startDownload() {
        binding.vRoot.visibility = View.GONE
        binding.progressBar.max = 100
        binding.progressBar.progress = 0
        binding.tvProgress.text = "0%"
        ApkUpgradeManager.addCallback(downloadListener)
        ApkUpgradeManager.downloadUpgradeApk(true, false)
    }

    private fun handleLaunchParams(params: Params?) {
        // Auto-install after download starts off here; only the background-run button turns it
        // back on.
        ApkUpgradeManager.setInstallOnDownloaded(false)
        if (params?.info == null) {
            requestUpgradeInfo()
        } else {
            showUpgradeDialog(params.info)
        }
    }

    private fun initViews() {
        binding.vRoot.visibility = View.GONE
        binding.vCancel.setOnClickListener { view -> onCancelClick(view) }
        binding.vBackRun.setOnClickListener { view -> onBackRunClick(view) }
    }

    /**
     * Yields param2 only when it is the Params that start() packs. Anything else, including null,
     * gives null, which leaves autoShow false and makes the activity fetch the info itself.
     */
    private val launchParams: Params?
        get() {
            val param2 = param2
            return if (param2 is Params) {
                param2
            } else {
                null
            }
        }

    private fun showQuitConfirm() {
        val dialog = AlertDialogPlus(this)
        dialog.setMessage(R.string.upgrade_close_quit_message)
        dialog.setPositiveButtonColor(getColorStateList(R.color.core_color_red))
        dialog.setPositiveButton(R.string.base_sure, null)
        // Every dismissal closes the activity, since the positive button itself has no listener.
        dialog.setDismissListener({ obj -> onQuitConfirm(dialog) })
        dialog.show()
    }

    private fun showUpgradeDialog(info: ApkUpgradeManager.UpdateInfo) {
        // Info without a download url or hash cannot be used, so both values are shown and the
        // activity closes instead of offering the upgrade.
        if (TextUtils.isEmpty(info.url) || TextUtils.isEmpty(info.hash)) {
            ToastUtils2.postShort("Upgrade Info Error: " + info.hash + ", " + info.url)
            finish()
            return
        }
        val dialog = AlertDialogPlus(this)
        dialog.setTitle("${info.title}")
        dialog.setMessage("${info.text}")
        dialog.setPositiveButtonColor(getColorStateList(R.color.core_color_red))
        dialog.setNegativeButtonColor(getColorStateList(R.color.base_tv_bg_default))
        val positiveText = if (info.betaVersion) R.string.beta_upgrade_now else R.string.upgrade_now
        dialog.setPositiveButton(positiveText, { _ ->
            onUpgradeConfirm(info, dialog)
        })
        // With autoShow, the negative button saves the hash and asks to confirm quitting;
        // otherwise it simply closes the activity.
        if (autoShow) {
            dialog.setNegativeButton(R.string.upgrade_backstage_run, { obj -> onInstallClick(info, dialog) })
        } else {
            dialog.setNegativeButton(R.string.base_cancel, { obj -> onDialogCancel(dialog) })
        }
        dialog.setCancelable(false)
        dialog.show()
        if (autoShow && info.betaVersion) {
            EventTracker.trackBetaVisit(info.version)
        }
    }

    private inner class UpgradeDownloadListener : ApkUpgradeManager.DownloadListener2 {
        override fun onFailure(statusCode: Int, th: Throwable?) {
            if (isFinishing) return
            ToastUtils2.postLong(getString(R.string.upgrade_download_error) + ", statusCode=" + statusCode + ", E=" + th)
            finish()
        }

        override fun onProgress(bytesWritten: Long, totalSize: Long) {
            if (isFinishing) return
            if (binding.vRoot.visibility != View.VISIBLE) {
                binding.vRoot.visibility = View.VISIBLE
            }
            // Scales the written fraction to a percent and truncates it. For example, 3,000,000 of
            // 12,000,000 bytes gives 0.25 * 100 = 25. The float multiply keeps Long division from
            // rounding the fraction down to 0.
            val progress = (bytesWritten * 1f / totalSize * 100).toInt()
            binding.progressBar.progress = progress
            binding.tvProgress.text = "$progress%"
        }

        override fun onSuccess() {
            if (isFinishing) return
            // The installer is launched first, then the activity closes, which also detaches this
            // listener.
            ApkUpgradeManager.installApk(this@ApkUpgradeActivity)
            finish()
        }
    }

    /**
     * Explicit exits come through here, so the download listener is detached as soon as the
     * activity starts to close; onDestroy covers the other ways it goes away.
     */
    override fun finish() {
        ApkUpgradeManager.removeCallback(downloadListener)
        super.finish()
    }

    override fun onDestroy() {
        ApkUpgradeManager.removeCallback(downloadListener)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityApkUpgradeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        // autoShow has to be set before handleLaunchParams, because showUpgradeDialog and
        // onUpgradeConfirm read it.
        val params = launchParams
        if (params != null) {
            autoShow = params.autoShow
        }
        // If the permission is already held, continue at once. Otherwise the callback below
        // continues, whether or not the permission was granted.
        if (PermissionRequester.hasPermission(
                this,
                Manifest.permission.REQUEST_INSTALL_PACKAGES
            )
        ) {
            Logger2.log("ApkUpgradeActivity", "grantedPermissions: " + Manifest.permission.REQUEST_INSTALL_PACKAGES)
            handleLaunchParams(params)
            return
        }
        PermissionRequester.requestPermissions(
            this,
            object : PermissionCallback {
                override fun onPermissionResult(grantedPermissions: List<String>, deniedPermissions: List<String>, isAllGranted: Boolean) {
                    Logger2.log(
                        "ApkUpgradeActivity",
                        "requestPermissions.onCompleted: granted=" + grantedPermissions + ", denied=" + deniedPermissions
                    )
                    // The result may arrive after the activity has begun to close.
                    if (isFinishing) return
                    handleLaunchParams(params)
                }
            },
            Manifest.permission.REQUEST_INSTALL_PACKAGES
        )
        Logger2.log("ApkUpgradeActivity", "requestPermissions: " + Manifest.permission.REQUEST_INSTALL_PACKAGES)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }


    /**
     * Carried as param2 through startWithContext and read back by launchParams.
     */
    private data class Params(val info: ApkUpgradeManager.UpdateInfo?, val autoShow: Boolean)

    companion object {
        // info: 更新信息，不为空Activity直接显示更新弹窗；为空时，Activity检测更新，无更新时直接关闭Activity
        fun start(context: Context, info: ApkUpgradeManager.UpdateInfo? = null, autoShow: Boolean = false) {
            BaseActivity.startWithContext(context, ApkUpgradeActivity::class.java, Params(info, autoShow))
            ActivityUtils.findActivity(context)?.overridePendingTransition(0, 0) // 不做切换动画
        }
    }

    @SensorsDataInstrumented
    private fun onCancelClick(view: View?) {
        // Clears auto-install, then closes. finish removes the listener, so nothing here reacts
        // when the download ends.
        ApkUpgradeManager.setInstallOnDownloaded(false)
        finish()
    }

    @SensorsDataInstrumented
    private fun onBackRunClick(view: View?) {
        // Asks the manager to install on its own once the download completes, since finish
        // detaches this activity's listener.
        ApkUpgradeManager.setInstallOnDownloaded(true)
        finish()
    }

    private fun onQuitConfirm(dialog: AlertDialogPlus) {
        finish()
    }

    private fun onDialogCancel(dialog: AlertDialogPlus) {
        finish()
    }

    private fun onUpgradeConfirm(info: ApkUpgradeManager.UpdateInfo, dialog: AlertDialogPlus) {
        // Beta join clicks are tracked only for auto-shown beta offers, matching the visit
        // tracking in showUpgradeDialog.
        if (autoShow && info.betaVersion) {
            EventTracker.trackBetaJoinClick(info.version)
        }
        startDownload()
    }

    private fun onInstallClick(info: ApkUpgradeManager.UpdateInfo, dialog: AlertDialogPlus) {
        // The hash is stored before the quit confirmation, and that confirmation closes the
        // activity however it is dismissed.
        ApkUpgradeManager.saveUpdateHash(info.hash)
        showQuitConfirm()
    }

}
