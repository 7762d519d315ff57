/*
 * Hosts an X5 web view inside a FrameLayout that starts at wrap_content height. Once page script
 * reports a content height through the JavaScript bridge, the height is fixed to that value
 * converted from dp to pixels. Both constructors create the web view and bridge, attach the view,
 * and only then call setUpWebView, which needs those fields. loadUrl chooses a user agent per URL
 * before loading, and every link navigation is handed to a separate browser activity.
 * setJsDynamicUpdateHeight toggles whether height reports are honoured, resetting to wrap_content
 * and reloading when the value changes.
 */
package com.ellerio.quan.views

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.widget.FrameLayout
import api.ApiConfig
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.utils.AppLogger
import com.ellerio.quan.utils.FixedTBSX5WebView
import com.ellerio.quan.utils.VersionInfo
import com.ellerio.quan.utils.X5Helper
import com.ellerio.quan.utils.ZsxqJSInterface
import display.DensityUtils

/**
 * 设置 WebView 自动适配高度，使得 WebView 在拿到 JS 回调之前，可以使用 wrap_content 兜底。
 */
class WrapHeightWebView : FrameLayout {

    interface OnActionListener {

    }

    companion object {
        private const val TAG = "TBSX5_WrapH"
    }

    private val webView: FixedTBSX5WebView
    private var jsInterface: ZsxqJSInterface
    /**
     * When false, height reports from script are logged but not applied, so the view keeps
     * wrap_content height.
     */
    private var jsDynamicUpdateHeight = true

    private var onActionListener: OnActionListener? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        webView = FixedTBSX5WebView(context)
        jsInterface = ZsxqJSInterface(context, webView, TAG)

        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setUpWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        webView = FixedTBSX5WebView(context)
        jsInterface = ZsxqJSInterface(context, webView, TAG)

        addView(webView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)

        setUpWebView()
    }

    private fun setUpWebView() {
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.domStorageEnabled = true
        // Cross-origin and file access from file URLs are switched off, while JavaScript and DOM
        // storage stay on.
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setAllowFileAccessFromFileURLs(false)
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.setSupportZoom(true)

        webView.webViewClient = WebViewClientImpl()
        webView.webChromeClient = ChromeClientImpl()
        // The listener is attached before the bridge is exposed to page script under the name
        // "__zsxq_js", so reports from the first page already reach JsActionListenerImpl.
        jsInterface.setOnJsActionListener(JsActionListenerImpl())
        webView.addJavascriptInterface(jsInterface, "__zsxq_js")
    }

    fun loadUrl(url: String) {
        val webSettings = webView.settings

        // Authorized URLs get their cookies synced and use the app's API user agent in full. Other
        // URLs keep the current agent with a version suffix appended. The endsWith check keeps the
        // suffix from piling up: two non-authorized loads in a row still give one suffix, not two.
        val newUa = if (X5Helper.isAuthorizedUrl(url)) {
            X5Helper.syncCookies(url, TAG)
            ApiConfig.userAgent
        } else {
            val originUa = webSettings.userAgentString
            val suffix = " xiaomiquan/${VersionInfo.versionName}"
            if (originUa.endsWith(suffix)) originUa else "$originUa$suffix"
        }
        webSettings.userAgentString = newUa

        AppLogger.log(TAG, "URL: $url; User-Agent: $newUa")

        webView.loadUrl(url)
    }

    fun setJsDynamicUpdateHeight(dynamic: Boolean) {
        // Only a real change does anything. It resets the web view to MATCH_PARENT by
        // WRAP_CONTENT, dropping any pixel height set from script, and reloads the page so it is
        // laid out afresh. Passing the current value is a no-op.
        if (jsDynamicUpdateHeight != dynamic) {
            jsDynamicUpdateHeight = dynamic

            val layoutParams = webView.layoutParams ?: generateDefaultLayoutParams()
            layoutParams.width = LayoutParams.MATCH_PARENT
            layoutParams.height = LayoutParams.WRAP_CONTENT
            webView.layoutParams = layoutParams

            webView.reload()
        }
    }

    fun setOnActionListener(listener: OnActionListener?) {
        onActionListener = listener
    }

    private inner class WebViewClientImpl : WebViewClient() {

        /**
         * Returning true after starting TBSX5BrowserActivity means this web view never navigates
         * itself; every link opens in that activity instead.
         */
        override fun shouldOverrideUrlLoading(webview: WebView?, url: String?): Boolean {
            TBSX5BrowserActivity.start(context, url)
            return true
        }

        override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
        }

        override fun onPageFinished(view: WebView?, url: String) {
            super.onPageFinished(view, url)
        }
    }

    private inner class ChromeClientImpl : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
        }

        override fun onReceivedTitle(view: WebView?, title: String) {
            super.onReceivedTitle(view, title)
        }
    }

    private inner class JsActionListenerImpl : ZsxqJSInterface.JsActionListener() {
        override fun onUpdateWebViewHeight(height: Int) {
            AppLogger.log(TAG, "updateWebViewHeight: $height, dip2px=${DensityUtils.dpToPx(context, height)}")

            // The reported height is treated as dp. A report of 0 or -1 is dropped, while a report
            // of 300 sets the height to dpToPx(context, 300) pixels, replacing wrap_content.
            if (jsDynamicUpdateHeight && height > 0) {
                val layoutParams = webView.layoutParams ?: generateDefaultLayoutParams()
                layoutParams.width = LayoutParams.MATCH_PARENT
                layoutParams.height = DensityUtils.dpToPx(context, height)
                webView.layoutParams = layoutParams
            }
        }
    }
}
