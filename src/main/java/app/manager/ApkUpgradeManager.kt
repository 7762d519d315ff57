/*
 * Checks the server for a beta build first and a regular release second, keeps the result in
 * currentUpdateInfo, downloads the package to a fixed file in the external cache and installs a
 * hash-checked copy of it. checkUpdate starts that chain, and downloadUpgradeApk only acts once a
 * check has filled currentUpdateInfo with a url and a hash. Download results go from the
 * DownloadManager listener into notifySuccess, notifyFailure and notifyProgress, which pass them
 * to the registered callbacks under the object's lock. The downloading and installOnDownloaded
 * flags are state shared between these calls.
 */
package app.manager

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import api.ApiResult
import api.ErrorParser
import api.events.ApkUpgradeEvent
import app.download.DownloadManager
import app.file2.IoUtils
import app.crypto.HashUtils
import com.ellerio.quan.App
import com.ellerio.quan.R
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.network.apireq.RequestTagHandler
import com.ellerio.quan.network.apireq.request.GetBetaVersionRequest
import com.ellerio.quan.network.apireq.request.GetLatestVersionsRequest
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.IntentUtils
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.NetworkUtils2
import com.ellerio.quan.utils.ThreadUtils
import com.ellerio.quan.utils.ToastUtil
import permission.PermissionRequester
import permission.PermissionType
import java.io.File

private const val TAG = "ApkUpgradeManager"

object ApkUpgradeManager {

    /**
     * Listeners are one-shot: notifySuccess and notifyFailure clear the list after calling them,
     * so a listener must be added again for each download.
     */
    private val callbacks = ArrayList<DownloadListener2>()

    /**
     * Filled by the two version requests, and cleared on their failure paths and after an install
     * launch; its url and hash drive both the download and the install check.
     */
    var currentUpdateInfo: UpdateInfo? = null
        private set

    /**
     * Rejects a second download while one runs; set before enqueue and reset by the listener on
     * cancel, failure or success.
     */
    private var downloading = false
    /**
     * When true, the next successful download also launches the install on the top activity; both
     * success and failure reset it.
     */
    private var installOnDownloaded = false

    /**
     * Must run on the main thread. Returns early, with a toast only when silent is false, if a
     * download is running, storage permission is missing, the cache dir is unavailable, or the
     * update info lacks a url or hash. upgradeEventNotify only controls whether success posts
     * ApkUpgradeEvent; callbacks are notified either way.
     */
    fun downloadUpgradeApk(silent: Boolean = true, upgradeEventNotify: Boolean = true) {
        ThreadUtils.checkMainThread()
        if (downloading) {
            Logger2.info(TAG, "downloadUpgradeApk: downloading ...")
            return
        }

        if (!PermissionRequester.hasPermission(App.getAppContext(), PermissionType.STORAGE)) {
            Logger2.w(
                TAG,
                "downloadUpgradeApk: " + App.getAppContext().getString(R.string.please_grant_permission_to_save_file)
            )
            if (!silent) {
                ToastUtil.postLongRes(R.string.please_grant_permission_to_save_file)
            }
            return
        }

        val localApk = apkCacheFile
        if (localApk == null) {
            Logger2.w(TAG, "downloadUpgradeApk: " + App.getAppContext().getString(R.string.can_not_get_external_cache_dir))
            if (!silent) {
                ToastUtil.postLongRes(R.string.can_not_get_external_cache_dir)
            }
            return
        }

        // 校验返回升级信息是否可用
        if (TextUtils.isEmpty(currentUpdateInfo?.url) || TextUtils.isEmpty(
                currentUpdateInfo?.hash
            )
        ) {
            Logger2.w(
                TAG,
                "downloadUpgradeApk: " + App.getAppContext().getString(R.string.update_info_not_available) + ", " + currentUpdateInfo
            )
            if (!silent) {
                ToastUtil.postShort(
                    App.getAppContext().getString(R.string.update_info_not_available) + ": " + currentUpdateInfo
                )
            }
            return
        }

        // 剔除重复下载
        if (localApk.exists()) {
            val localApkHash = HashUtils.hashFile(localApk.absolutePath, HashUtils.HashAlgorithm.SHA_256)
            if (TextUtils.equals(localApkHash, currentUpdateInfo?.hash)) {
                Logger2.info(TAG, "downloadUpgradeApk: apk exists, apk=" + localApk.absolutePath)
                notifySuccess(upgradeEventNotify)
                return
            } else {
                Logger2.info(
                    TAG,
                    "downloadUpgradeApk: apk exists, but hash diff, localApk=" + localApk.absolutePath +
                        ", localHash=" + localApkHash + ", updateInfo.hash=" + currentUpdateInfo?.hash
                )
            }
        }

        Logger2.info(TAG, "downloadUpgradeApk: start download, apk=" + localApk.absolutePath)
        // Set before enqueue so a call made before the listener fires is rejected.
        downloading = true
        DownloadManager.getInstance().enqueue(
            currentUpdateInfo?.url,
            localApk,
            true,
            false,
            object : DownloadManager.DownloadListener2() {
                override fun onCancel(taskId: String?) {
                    // Cancel only clears the flag; callbacks are not called and stay registered.
                    downloading = false
                }

                override fun onFailure(
                    taskId: String?,
                    statusCode: Int,
                    throwable: Throwable?,
                    saveFile: File?
                ) {
                    Logger2.info(TAG, "DownloadFailure: statusCode=" + statusCode + ", E=" + throwable)
                    notifyFailure(statusCode, throwable)
                    downloading = false
                }

                override fun onProgress(taskId: String?, downloaded: Long, totalSize: Long) {
                    notifyProgress(downloaded, totalSize)
                }

                override fun onSuccess(taskId: String?, saveFile: File?) {
                    Logger2.info(
                        TAG,
                        "DownloadSuccess: APK=" + (if (saveFile == null) null else saveFile.absolutePath)
                    )
                    // No hash check happens here; installApk hashes its copy before launching the
                    // installer.
                    notifySuccess(upgradeEventNotify)
                    downloading = false
                }
            }
        )
    }

    /**
     * Install copy beside the cache file with a .apk suffix, so zsxq_apk becomes zsxq_apk.apk;
     * null when the external cache dir is unavailable.
     */
    private val apkFile: File?
        get() {
            val localApk: File? = apkCacheFile
            return if (localApk == null) null else File(localApk.parent, localApk.name + ".apk")
        }

    /**
     * Copies the downloaded file to apkFile, hashes the copy with SHA-256 and launches the
     * installer only if it equals currentUpdateInfo.hash. A missing file, an empty expected hash
     * or a mismatch shows a toast, and the last two also delete the copy; any thrown error is
     * shown as a long toast.
     */
    fun installApk(context: Context) {
        try {
            val localApk: File? = apkCacheFile
            if (localApk == null || !localApk.exists() || !localApk.isFile) {
                ToastUtil.postShortRes(R.string.invalid_apk_to_be_update)
                return
            }

            val expectedHash = currentUpdateInfo?.hash
            val installApk: File? = apkFile
            // The copy is what gets hashed and installed, so the check covers exactly the bytes
            // handed to the installer.
            IoUtils.copyFile(localApk, installApk)
            if (installApk == null || TextUtils.isEmpty(expectedHash) || !TextUtils.equals(
                    HashUtils.hashFile(installApk.absolutePath, HashUtils.HashAlgorithm.SHA_256),
                    expectedHash
                )
            ) {
                Logger2.w(TAG, "installApk: apk hash does not match update info")
                installApk?.delete()
                ToastUtil.postShortRes(R.string.invalid_apk_to_be_update)
                return
            }
            IntentUtils.installApk(context, installApk)
        } catch (e: Throwable) {
            ToastUtil.postLong("" + e)
        }

        // Reached only after the install intent is launched or an exception is caught; the early
        // returns above keep currentUpdateInfo.
        currentUpdateInfo = null
    }

    /**
     * Fixed download target in the app's external cache dir; null when that dir is unavailable, as
     * when shared storage is not mounted.
     */
    private val apkCacheFile: File?
        get() {
            val dir = App.getInstance().applicationContext
                .externalCacheDir
            if (dir == null) {
                Logger2.e(TAG, "context.externalCacheDir == null")
                return null
            }
            return File(dir, "zsxq_apk")
        }

    /**
     * A listener already in the list is not added again, so it is not called twice per event.
     */
    @Synchronized
    fun addCallback(callback: DownloadListener2) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback)
        }
    }

    @Synchronized
    fun removeCallback(callback: DownloadListener2) {
        callbacks.remove(callback)
    }

    /**
     * The event is skipped when currentUpdateInfo.hash equals the hash saveUpdateHash stored for
     * the current user.
     */
    private fun notifySuccess(upgradeEventNotify: Boolean) {
        if (upgradeEventNotify && this.currentUpdateInfo?.hash !=
            AppPrefs.getInstance().getIgnoreUpdateVersionApkHash(Session.userId)
        ) {
            org.greenrobot.eventbus.EventBus.getDefault().post(ApkUpgradeEvent())
        }
        // Callbacks, the clear and any pending install all run while holding the object's lock,
        // the same lock addCallback and removeCallback take.
        synchronized(this) {
            for (callback in callbacks) {
                callback.onSuccess()
            }
            callbacks.clear()
            if (installOnDownloaded) {
                Logger2.info(TAG, "callbackDownloadSuccess, installApkOnDownloadCompleted!")
                installOnDownloaded = false
                // The install needs a live activity; with none on top, or one that is finishing,
                // it is dropped, and the flag is already cleared.
                val topActivity: Activity? = ActivityStackManager.getInstance().topActivity
                if (topActivity != null && !topActivity.isFinishing) {
                    installApk(topActivity)
                }
            }
        }
    }

    @Synchronized
    private fun notifyFailure(statusCode: Int, throwable: Throwable?) {
        // A failed download also cancels any pending install-on-download request.
        installOnDownloaded = false
        for (callback in callbacks) {
            callback.onFailure(statusCode, throwable)
        }
        callbacks.clear()
    }

    @Synchronized
    private fun notifyProgress(downloaded: Long, totalSize: Long) {
        // Progress leaves the list intact; only success and failure clear it.
        for (callback in callbacks) {
            callback.onProgress(downloaded, totalSize)
        }
    }

    @Synchronized
    fun setInstallOnDownloaded(install: Boolean) {
        installOnDownloaded = install
    }

    /**
     * 检查升级
     *
     * @param callback             升级结果回调
     * @param silentDownloadOnWifi 是否需要Wi-Fi环境下静默下载
     */
    fun checkUpdate(callback: UpdateCallback?, silentDownloadOnWifi: Boolean) {
        // The beta request decides whether the regular-release request runs, so a non-null
        // callback gets one onUpdate or onFailure from whichever request ends the chain.
        Logger2.info(
            TAG, "checkUpdate: silentDownloadOnWifi=" + silentDownloadOnWifi
        )
        requestBetaUpdate(callback, silentDownloadOnWifi)
    }

    /**
     * 保存升级hash
     */
    fun saveUpdateHash(hash: String?) {
        // Stored per Session.userId; notifySuccess compares it with currentUpdateInfo.hash to skip
        // posting ApkUpgradeEvent.
        AppPrefs.getInstance().setIgnoreUpdateVersionApkHash(
            Session.userId, hash
        )
    }

    /**
     * A failed request, a missing beta entry or a beta without url or hash falls back to
     * requestLatestUpdate, which then answers the callback.
     */
    private fun requestBetaUpdate(callback: UpdateCallback?, silentDownloadOnWifi: Boolean) {
        RequestTagHandler.sendRequest(
            this@ApkUpgradeManager,
            GetBetaVersionRequest.GetBetaVersionBuilder(
                object : GetBetaVersionRequest.GetBetaVersionRequestBase() {
                    override fun onResult(
                        result: ApiResult,
                        respData: GetBetaVersionRequest.GetBetaVersionResponse?
                    ) {
                        if (result.isFailed) {
                            // Clearing here makes downloadUpgradeApk reject calls until the
                            // fallback fills the info again.
                            currentUpdateInfo = null
                            Logger2.e(
                                TAG, "checkBetaUpdate: " + ErrorParser.getResultMessage(result)
                            )
                            requestLatestUpdate(callback, silentDownloadOnWifi)
                            return
                        }

                        val betaVersionInfo = if (respData == null) null else respData.beta
                        if (betaVersionInfo == null) {
                            requestLatestUpdate(callback, silentDownloadOnWifi)
                            return
                        }

                        if (TextUtils.isEmpty(betaVersionInfo.url) || TextUtils.isEmpty(
                                betaVersionInfo.hash
                            )
                        ) {
                            requestLatestUpdate(callback, silentDownloadOnWifi)
                            return
                        }

                        var text: String
                        // Adds the version when the notes lack it. For example, version 1.2 with
                        // text fixes becomes 1.2\nfixes and then V1.2\nfixes; text already
                        // containing 1.2 is only trimmed; null text gives V1.2.
                        if (betaVersionInfo.text?.contains(betaVersionInfo.version) == true) {
                            text = betaVersionInfo.text.trim()
                        } else {
                            // 补充版本信息
                            text = "${betaVersionInfo.version}\n${betaVersionInfo.text ?: ""}".trim()
                            if (text[0] != 'v' && text[0] != 'V') {
                                text = "V$text"
                            }
                        }

                        currentUpdateInfo = UpdateInfo().apply {
                            betaVersion = true
                            version = betaVersionInfo.version
                            title = betaVersionInfo.title
                            this.text = text
                            url = betaVersionInfo.url
                            hash = betaVersionInfo.hash
                        }

                        val updateInfo = currentUpdateInfo
                        // Runs only when the caller asked for it and Wi-Fi is connected; silent is
                        // true, so this path shows no toasts.
                        if (silentDownloadOnWifi && NetworkUtils2.isWifiConnected(App.getAppContext())) {
                            downloadUpgradeApk(true)
                        }
                        // updateInfo was taken before the download, which may install and clear
                        // currentUpdateInfo.
                        callback?.onUpdate(updateInfo)
                    }
                })
                .execute()
        )
    }

    /**
     * A failed request or an entry without url or hash reports onFailure, while a missing entry
     * reports onUpdate(null); each of these clears currentUpdateInfo first.
     */
    private fun requestLatestUpdate(callback: UpdateCallback?, silentDownloadOnWifi: Boolean) {
        RequestTagHandler.sendRequest(
            this@ApkUpgradeManager,
            GetLatestVersionsRequest.Builder(object : GetLatestVersionsRequest.RequestParams() {
                override fun onResult(
                    result: ApiResult,
                    respData: GetLatestVersionsRequest.Response?
                ) {
                    if (result.isFailed) {
                        currentUpdateInfo = null
                        callback?.onFailure(ErrorParser.getResultMessage(result))
                        return
                    }

                    val latestVersions = if (respData == null) null else respData.latestVersions
                    if (latestVersions == null) {
                        currentUpdateInfo = null
                        callback?.onUpdate(null)
                        return
                    }

                    if (TextUtils.isEmpty(latestVersions.url) || TextUtils.isEmpty(
                            latestVersions.hash
                        )
                    ) {
                        currentUpdateInfo = null
                        callback?.onFailure("Invalid update info: $currentUpdateInfo")
                        return
                    }

                    // Unlike the beta path, version stays null and text is used as received.
                    currentUpdateInfo = UpdateInfo().apply {
                        betaVersion = false
                        title = latestVersions.title
                        text = latestVersions.text
                        url = latestVersions.url
                        hash = latestVersions.hash
                    }

                    val updateInfo = currentUpdateInfo
                    if (silentDownloadOnWifi && NetworkUtils2.isWifiConnected(App.getAppContext())) {
                        downloadUpgradeApk(true)
                    }
                    callback?.onUpdate(updateInfo)
                }
            })
                .execute()
        )
    }

    /**
     * Filled through apply by the two request handlers; hash is compared with the SHA-256 that
     * HashUtils computes in downloadUpgradeApk and installApk.
     */
    data class UpdateInfo(
        var betaVersion: Boolean = false,
        var version: String? = null,
        var title: String? = null,
        var text: String? = null,
        var url: String? = null,
        var hash: String? = null,
    )

    /**
     * Fed by notifyProgress, notifySuccess and notifyFailure; the last two remove every listener
     * after calling it.
     */
    interface DownloadListener2 {
        fun onFailure(statusCode: Int, e: Throwable?)
        fun onProgress(bytesWritten: Long, totalSize: Long)
        fun onSuccess()
    }

    interface UpdateCallback {
        fun onUpdate(info: UpdateInfo?)
        fun onFailure(error: String?)
    }

    /**
     * Runs on first access to the object and deletes an install copy left by an earlier
     * installApk; the downloaded cache file is kept, so a matching hash can skip downloading
     * again.
     */
    init {
        val localApk: File? = apkFile
        if (localApk != null && localApk.exists() && localApk.isFile) {
            localApk.delete()
        }
    }

}
