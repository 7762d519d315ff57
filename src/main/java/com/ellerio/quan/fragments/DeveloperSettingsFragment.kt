/*
 * Shows developer settings: the server switch, the SA toast switch, proxy configuration, and the
 * API base URL, a masked token and the user agent. onCreateView inflates the binding, then
 * onViewCreated calls initSettings, which fills the widgets from GlobalPrefs, AppPrefs, stored
 * proxy settings and ApiConfig, and attaches listeners. Proxy settings are a serializable data
 * class saved as a whole to a private file and read back by loadProxySettings, which returns
 * defaults outside developer mode. Saving checks the proxy type and warns about an empty host or a
 * zero port, but writes the settings either way.
 */
package com.ellerio.quan.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.ellerio.quan.activities.DeveloperActivity
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.databinding.FragmentDeveloperSettingsBinding
import com.ellerio.quan.utils.AppPrefs
import com.ellerio.quan.utils.ClipboardUtils
import com.ellerio.quan.utils.GlobalPrefs
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.ToastUtils2
import api.ApiConfig
import app.storage.StorageHub
import objcache.ObjectSerializer
import app.share.WeChatShare
import java.io.Serializable

class DeveloperSettingsFragment : BaseFragment() {

    /**
     * Null until onCreateView runs; every access uses ?. so calls made before inflation do
     * nothing.
     */
    private var views: FragmentDeveloperSettingsBinding? = null

    companion object {
        const val TAG = "DeveloperSettingsFragment"

        /**
         * Runs once, when the companion is first initialized, and logs whatever loadProxySettings
         * returns at that moment.
         */
        init {
            val proxy = loadProxySettings()
            Logger2.log(TAG, "loadProxySettings: proxy = $proxy")
        }

        // 代理设置直接序列化保存在私有存储的文件中
        fun loadProxySettings(): ProxySettings {
            // Outside developer mode the file is not read, so callers get the defaults: http type,
            // no host, port 0, proxy off, ignoreSSL off and loginApiEncryptData on.
            if (!DeveloperActivity.isDeveloperMode) return ProxySettings()

            val file = StorageHub.getPrivateStorage().getFileSavePath2("proxy_settings_file")
            val obj = ObjectSerializer.load(file)
            // Anything the loader returns that is not a ProxySettings, including null, falls back
            // to the defaults.
            return obj as? ProxySettings ?: ProxySettings()
        }

        private fun saveProxySettings(proxy: ProxySettings) {
            val file = StorageHub.getPrivateStorage().getFileSavePath2("proxy_settings_file")
            ObjectSerializer.save(proxy, file)
            Logger2.log(TAG, "saveProxySettings: proxy = $proxy")
        }
    }

    /**
     * All fields are var and the class is Serializable, so the whole object round-trips through
     * ObjectSerializer; the defaults are what an unusable file yields.
     */
    data class ProxySettings(
        var type: String? = "http",
        var host: String? = null,
        var port: Int = 0,
        var proxyEnable: Boolean = false,
        var ignoreSSL: Boolean = false,
        var loginApiEncryptData: Boolean = true,
    ) : Serializable

    private fun handleSaveProxySettings() {
        val proxyType = views?.etProxyType?.text.toString().lowercase().trim()
        // The type is lowercased and trimmed first, so " HTTP " passes; any other value returns
        // here before anything is saved.
        if (proxyType != "http" && proxyType != "socks") {
            ToastUtils2.postLong("only support http or socks type.")
            return
        }
        val host = views?.etHost?.text.toString().lowercase().trim()
        // The port stays text at this point; "8080" later becomes 8080, while "abc" or a blank
        // field becomes 0 through toIntOrNull.
        val port = views?.etPort?.text.toString().lowercase().trim()
        val proxyEnabled = views?.cbProxyEnable?.isChecked ?: false
        val ignoreSSL = views?.cbIgnoreSsl?.isChecked ?: false
        // These fallbacks apply only when the binding is null.
        val loginApiEncryptData = views?.cbLoginApiEncryptData?.isChecked ?: true

        val proxy = ProxySettings(proxyType, host, port.toIntOrNull() ?: 0, proxyEnabled, ignoreSSL, loginApiEncryptData)
        saveProxySettings(proxy)

        // The settings are already saved here; this check only chooses which message to show.
        if (proxy.host.isNullOrEmpty() || proxy.port == 0) {
            ToastUtils2.postLong("保存成功，但 host 或 port 格式错误.")
        } else {
            ToastUtils2.postLong("保存成功，杀进程重启 APP 生效。")
        }
    }

    private fun initSettings() {
        // 连接正式环境服务器 开关
        views?.cbConnectFormalServer?.isChecked = GlobalPrefs.isFormalServer
        // The switch is hidden only when developer mode is off and the formal server is already
        // selected; in every other case it stays visible.
        views?.cbConnectFormalServer?.visibility = if (!DeveloperActivity.isDeveloperMode && GlobalPrefs.isFormalServer) View.GONE else View.VISIBLE
        views?.cbConnectFormalServer?.setOnCheckedChangeListener { buttonView, isChecked ->
            GlobalPrefs.isFormalServer = isChecked
            // When logged in, only the preference changes and a restart is needed; when logged
            // out, ApiConfig switches at once and WeChatShare.ensureInitialized is called.
            // Session.clear runs in both cases.
            if (Session.isLogined) {
                // 如果已登录，token 与当前链接的服务器相关，切换服务器需要重启APP
                Toast.makeText(buttonView.context, "重启 APP 生效", Toast.LENGTH_LONG).show()
            } else {
                ApiConfig.isFormalServer = isChecked
                WeChatShare.ensureInitialized(buttonView.context)
            }
            Session.clear()
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // “SA Toast” 开关，仅开发者模式显示
        views?.cbSaToastHint?.visibility = if (DeveloperActivity.isDeveloperMode) View.VISIBLE else View.GONE
        views?.cbSaToastHint?.isChecked = AppPrefs.getInstance().isFeatureDisabled
        views?.cbSaToastHint?.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPrefs.getInstance().setSaToastHint(isChecked)
            SensorsDataAutoTrackHelper.trackViewOnClick(buttonView)
        }
        // proxy 设置
        val proxySettings = loadProxySettings()
        views?.etProxyType?.setText(proxySettings.type)
        views?.etHost?.setText(proxySettings.host)
        // A port of 0 or below shows as an empty field rather than "0".
        views?.etPort?.setText(if (proxySettings.port <= 0) "" else proxySettings.port.toString())
        views?.cbProxyEnable?.isChecked = proxySettings.proxyEnable
        views?.cbIgnoreSsl?.isChecked = proxySettings.ignoreSSL
        views?.cbLoginApiEncryptData?.isChecked = proxySettings.loginApiEncryptData
        views?.btnSaveProxy?.setOnClickListener { v ->
            handleSaveProxySettings()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // 复制 token & user-agent
        val sb = StringBuilder()
        sb.appendLine("API BaseUrl: ${ApiConfig.baseUrl}")
        val token = ApiConfig.accessToken
        // Only the first 8 characters appear on screen; for example, a 20-character token shows 8
        // characters plus "******", while a token of 8 or fewer characters shows in full.
        if (token.length > 8) {
            sb.appendLine("Token: ${token.substring(0, 8)}******")
        } else {
            sb.appendLine("Token: $token")
        }
        sb.append("User-Agent: ${ApiConfig.userAgent}")
        views?.tvTokenUserAgent?.text = sb.toString()
        views?.btnCopyTokenUserAgent?.setOnClickListener { v ->
            val text = "Token: $token\nUser-Agent: ${ApiConfig.userAgent}"
            ClipboardUtils.copyToClipboard(text)
            ToastUtils2.postLong("已复制到剪贴板")
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        views = FragmentDeveloperSettingsBinding.inflate(inflater, container, false)
        return views?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initSettings runs after the binding exists, so its widget calls reach real views.
        initSettings()
    }
}
