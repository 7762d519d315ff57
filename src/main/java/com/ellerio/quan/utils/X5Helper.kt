/*
 * Sets up the X5 web engine and manages its cookies. init runs its setup only once per process,
 * guarded by a synchronized flag. It allows downloads without Wi-Fi, registers the logging
 * listener and callback, starts the X5 environment and applies loader settings. It then falls back
 * to the system WebView when the reported core version is on a deny list. URL checks and cookie
 * sync both rely on the authorized domain list from SettingManager.
 */
package com.ellerio.quan.utils

import android.content.Context
import android.net.Uri
import android.util.Log
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.QbSdk
import app.manager.SettingManager

object X5Helper {
    private var initialized = false

    // X5 core versions on which the system WebView is forced instead
    fun forceSysWebViewIfBadCore(context: Context?) {
        val badCoreVersions: List<Int> = listOf(
            46125,
            46133,
            46139,
            46123,
            46137,
            46129,
            46113,
            46239,
            46238,
            46241
        )
        val coreVersion: Int = QbSdk.getTbsVersion(context)
        val isX5Core = QbSdk.isX5Core()
        Log.d("TBSX5Utils", "isX5Core:" + isX5Core + ", core version:" + coreVersion)
        if (badCoreVersions.contains(coreVersion)) {
            Log.w("TBSX5Utils", "force system webview, core version:$coreVersion")
            QbSdk.forceSysWebView()
        }

        Log.d("TBSX5Utils", "isSysWebViewForcedByOuter:" + QbSdk.getIsSysWebViewForcedByOuter())
    }

    fun isAuthorizedUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val urlHost = Uri.parse(url).host
        val authorizedDomains = SettingManager.getInstance().getSettings()
            .authorized_domains
        // Compares the exact parsed host with each listed domain, so a subdomain of a listed
        // domain does not match unless it is listed itself.
        return authorizedDomains.contains(urlHost)
    }

    fun clearCookies() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.removeAllCookies(null)
    }

    fun syncCookies(url: String?, logTag: String) {
        // Cookies are only written for authorized hosts, and each configured cookie string is set
        // against the full URL passed in.
        if (!isAuthorizedUrl(url)) return
        val cookies = SettingManager.getInstance().getSettings().user_specific
            .webview_cookies
        val cookieManager = CookieManager.getInstance()
        for (cookie in cookies) {
            cookieManager.setCookie(url, cookie)
        }
    }

    @Synchronized
    fun init(context: Context?) {
        if (initialized) return

        // The flag is set before any SDK call, so if setup fails partway, a later call returns
        // early instead of retrying.
        initialized = true

        QbSdk.setDownloadWithoutWifi(true)

        val cb = X5PreInitCallback()
        QbSdk.setTbsListener(TbsDownloadListener())
        QbSdk.initX5Environment(context, cb)
        val map = HashMap<String?, Any?>()
        map.put("use_speedy_classloader", true)
        map.put("use_dexloader_service", true)
        QbSdk.initTbsSettings(map)

        forceSysWebViewIfBadCore(context)
    }
}
