/*
 * Wraps the Bugly SDK in a process-wide singleton. initCrashReport configures a UserStrategy and
 * starts Bugly once, reportError logs a message and posts it as a caught exception, and setUserId
 * tags reports with a user ID. When Bugly handles a crash, it calls CrashInfoCallback, which
 * attaches the X5 WebView crash message and the text summary from buildDiagnosticInfo to the
 * report.
 */
package app.crashreport

import android.content.Context
import android.util.Log
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.WebView
import com.ellerio.quan.App
import com.ellerio.quan.PushConfigProvider
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.utils.AppChannel
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.DeviceInfo
import com.ellerio.quan.utils.NetworkUtils2
import com.ellerio.quan.utils.VersionInfo
import app.process.ProcessUtils
import java.util.LinkedHashMap

/**
 * Bugly 崩溃上报封装
 *
 * 负责初始化 Bugly SDK，设置用户信息，以及提供错误上报和诊断信息收集功能。
 */
object CrashReporter {

    /**
     * Set to true only as the last step of initCrashReport, so it stays false if any earlier call
     * throws.
     */
    private var crashInitialized = false

    /**
     * 初始化 Bugly 崩溃上报
     *
     * @param context 上下文
     */
    fun initCrashReport(context: Context) {
        // Repeat calls return here without touching Bugly again.
        if (crashInitialized) return
        val strategy = CrashReport.UserStrategy(context)
        strategy.setDeviceID(DeviceInfo.getSystemInfo())
        strategy.setDeviceModel(DeviceInfo.getDeviceModel())
        strategy.setAppChannel(AppChannel.channel.toString())
        strategy.setEnableRecordAnrMainStack(false)
        // The callback lives in the strategy, so it takes effect only through the initCrashReport
        // call below.
        strategy.setCrashHandleCallback(CrashInfoCallback(context))
        // The app key comes from PushConfigProvider, and the false argument is Bugly's debug-mode
        // flag.
        CrashReport.initCrashReport(context, PushConfigProvider.getPushAppKey(), false, strategy)
        // Goes through setUserId, so a missing or non-positive stored ID leaves the Bugly user
        // unset.
        setUserId(AppPrefs.getInstance().getCurrentUserId())
        CrashReport.setAllThreadStackEnable(context, false, false)
        CrashReport.setIsDevelopmentDevice(context, false)
        crashInitialized = true
    }

    /**
     * 上报非致命错误到 Bugly
     *
     * @param error 错误描述信息
     * @param tag 日志标签
     */
    fun reportError(error: String, tag: String) {
        // The message is logged with a trailing period, then wrapped in an Error, which gives
        // Bugly a stack trace that starts at this call.
        Log.e(tag, "$error.")
        CrashReport.postCatchedException(Error(error))
    }

    /**
     * 设置 Bugly 崩溃上报的用户标识
     *
     * @param userId 用户 ID，传 null 或 <=0 时不设置
     */
    fun setUserId(userId: Long?) {
        // For example, null, 0 or -5 are ignored, while 42 is sent as the string "42".
        if (userId != null && userId > 0) {
            CrashReport.setUserId(userId.toString())
        }
    }

    /**
     * 生成当前设备的诊断信息字符串
     *
     * @return 包含版本号、用户信息、设备信息等的诊断摘要
     */
    private fun buildDiagnosticInfo(): String {
        // Each field starts on its own line, and the build label is always the literal "release".
        return "\nVersion: ${VersionInfo.versionWithBuild}" +
                "\nUserId: ${Session.userId}; Username: ${Session.userName}" +
                "\nProcessName: ${ProcessUtils.getProcessName()}; Build: release" +
                "\nDevice: ${DeviceInfo.getDeviceModel()}; Net: ${NetworkUtils2.getNetworkType(App.getAppContext())}"
    }

    /**
     * Bugly 崩溃回调处理器，在崩溃发生时上报 X5 内核信息和诊断信息
     */
    private class CrashInfoCallback(
        private val context: Context
    ) : CrashReport.CrashHandleCallback() {
        /**
         * Bugly calls this while handling a crash and adds the returned map to that report as
         * extra data.
         */
        override fun onCrashHandleStart(
            crashType: Int,
            errorType: String,
            errorMessage: String,
            errorStack: String
        ): MutableMap<String, String> {
            // LinkedHashMap keeps insertion order, so x5CoreInfo comes before terminalInfo.
            val crashInfo = LinkedHashMap<String, String>()
            crashInfo["x5CoreInfo"] = WebView.getCrashExtraMessage(context)
            crashInfo["terminalInfo"] = buildDiagnosticInfo()
            return crashInfo
        }
    }
}
