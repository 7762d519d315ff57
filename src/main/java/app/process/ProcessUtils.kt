/*
 * Resolves the current process name once and caches it. The lookup tries, in order,
 * Application.getProcessName on Android P and up, Stetho's ProcessUtil, then the running process
 * whose pid matches. The last two are used only when the earlier source returns an empty result.
 */
package app.process

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.facebook.stetho.common.ProcessUtil
import com.ellerio.quan.App

/**
 * 向外提供判断当前进程名称的方法
 */
object ProcessUtils {
    /**
     * Empty or null means unresolved, so a lookup that yields nothing is retried on the next call.
     */
    private var processName: String? = null

    private fun readCurrentProcessName(): String? {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val name = Application.getProcessName()
            Log.d("ProcessUtils", "getCurrentProcessName() -> Application.getProcessName() -> $name")
            return name
        }

        val name = ProcessUtil.getProcessName()
        if (!TextUtils.isEmpty(name)) {
            Log.d(
                "ProcessUtils",
                "getCurrentProcessName() -> com.facebook.stetho.common.ProcessUtil.getProcessName() -> $name"
            )
            return name
        }

        // 也可以使用ActivityManager.getRunningAppProcesses()来遍历
        val am: ActivityManager =
            App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = am.runningAppProcesses
        var processName: String? = null
        for (procInfo in runningProcesses) {
            // If no pid matches, this stays null, and getProcessName stores it as an empty string.
            if (procInfo.pid == Process.myPid()) {
                processName = procInfo.processName
                break
            }
        }
        Log.d(
            "ProcessUtils",
            "getCurrentProcessName() -> ActivityManager.getRunningAppProcesses() -> $processName"
        )
        return processName
    }

    /**
     * @return 返回当前进程名称
     */
    fun getProcessName(): String {
        // The outer check skips locking once a name is cached; the inner one stops threads that
        // both saw it empty from reading it twice.
        if (TextUtils.isEmpty(processName)) {
            synchronized(ProcessUtils.javaClass) {
                if (TextUtils.isEmpty(processName)) {
                    processName = readCurrentProcessName() ?: ""
                }
            }
        }
        return processName!!
    }
}
