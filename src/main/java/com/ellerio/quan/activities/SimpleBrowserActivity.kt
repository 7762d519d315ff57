/*
 * Opens one URL in a WebView with a back button, the page title and a progress bar. The URL comes
 * from saved state or the launch intent, and an empty one closes the screen. Subclasses can supply
 * a user agent and take over link loads. PageClient and ChromeClient share pageLoading, so the bar
 * is completed once per load, by whichever sees the end first.
 */
package com.ellerio.quan.activities

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.ellerio.quan.databinding.ActivitySimpleBrowserBinding
import com.ellerio.quan.utils.Logger2

// 通用浏览器Activity，展示普通类型的Url，不带参
open class SimpleBrowserActivity : AppCompatActivity() {

    companion object {

        /**
         * Key for the URL, used both in the launch intent and in the saved state.
         */
        const val EXTRA_URL = "extra_url"

        /**
         * Starts this class itself, not a subclass; a null url will make the new screen finish at
         * once.
         */
        fun start(context: Context, url: String?) {
            val it = Intent(context, SimpleBrowserActivity::class.java)
            it.putExtra(EXTRA_URL, url)
            context.startActivity(it)
        }
    }

    private lateinit var binding: ActivitySimpleBrowserBinding

    /**
     * The URL passed at launch, not the page now shown; it is what gets saved and reloaded.
     */
    private var url: String? = null
    /**
     * A null or empty result keeps the WebView's own user agent.
     */
    protected open fun getUserAgentOverride(): String? = null

    /**
     * Set when a page starts and cleared once the bar has been driven to full, so the completing
     * setProgress runs once per load.
     */
    private var pageLoading = false

    // 处理需特殊处理的Url跳转
    // 返回true代表处理了Url，false代表交给WebView处理
    protected open fun handleUrlOverride(url: String): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs before inflating, so a screen with no URL finishes without building any views.
        if (!parseParams(savedInstanceState)) {
            finish()
            return
        }

        binding = ActivitySimpleBrowserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupBackButton()

        setupWebView()
        // Not null here, because parseParams returns true only for a non-empty url.
        binding.webView.loadUrl(url!!)
        Logger2.d("SimpleBrowserActivity", "loadUrl: $url")
    }

    private fun setupBackButton() {
        binding.ivBack.setOnClickListener {
            onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        val settings = binding.webView.settings
        // 允许加载JS
        settings.javaScriptEnabled = true
        // 允许JS中window.open打开页面
        settings.javaScriptCanOpenWindowsAutomatically = true
        // 允许访问Storage
        settings.domStorageEnabled = true
        // 禁止跨域
        settings.allowUniversalAccessFromFileURLs = false
        settings.allowFileAccessFromFileURLs = false

        // 设置UserAgent，子类可重写getUserAgentOverride()来自定义，否则沿用系统默认值
        var ua4Set = getUserAgentOverride()
        Logger2.d("SimpleBrowserActivity", "Custom UserAgent: $ua4Set")
        // When no override is given, the default agent is read back only so that the second log
        // line shows the value in use.
        if (!TextUtils.isEmpty(ua4Set)) {
            settings.userAgentString = ua4Set
        } else {
            ua4Set = settings.userAgentString
        }
        Logger2.d("SimpleBrowserActivity", "Set    UserAgent: $ua4Set")


        // 支持双击缩放
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        // 支持缩放
        settings.setSupportZoom(true)
        settings.builtInZoomControls = true
        settings.displayZoomControls = false
        settings.setSupportZoom(true)

        // Both clients are inner classes that update this activity's binding and pageLoading.
        binding.webView.webViewClient = PageClient()
        binding.webView.webChromeClient = ChromeClient()
    }

    /**
     * Saves the launch URL, so a recreated screen reloads it rather than the page the user
     * navigated to.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(EXTRA_URL, url)
    }

    /**
     * Saved state wins over the intent extras; a missing bundle or empty string returns false.
     */
    private fun parseParams(savedInstanceState: Bundle?): Boolean {
        val bundle = savedInstanceState ?: intent.extras
        url = bundle?.getString(EXTRA_URL)
        if (TextUtils.isEmpty(url)) {
            Log.e("SimpleBrowserActivity", "parseParam url empty: $url")
            return false
        }
        return true
    }

    @Suppress("OverridingDeprecatedMember", "DeprecatedCallableAddReplaceWith")
    private inner class PageClient: WebViewClient() {

        override fun onPageStarted(webView: WebView?, url: String, favicon: Bitmap?) {
            super.onPageStarted(webView, url, favicon)
            pageLoading = true
        }

        /**
         * Completes the bar only if progress reaching 100 has not done so already.
         */
        override fun onPageFinished(webView: WebView?, url: String) {
            super.onPageFinished(webView, url)
            if (pageLoading) {
                binding.vLoading.setProgress(1f, true, true)
            }

            pageLoading = false
        }

        /**
         * An empty URL goes to the default handling; any other URL goes to handleUrlOverride,
         * whose default false lets the WebView load it.
         */
        override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            return if (TextUtils.isEmpty(url)) {
                super.shouldOverrideUrlLoading(webView, request)
            } else {
                handleUrlOverride(url!!)
            }
        }
    }

    private inner class ChromeClient: WebChromeClient() {

        /**
         * Maps 0–100 onto 0..1 while a page loads: 45 becomes 0.45f.
         */
        override fun onProgressChanged(webView: WebView?, progress: Int) {
            super.onProgressChanged(webView, progress)
            if (pageLoading) {
                binding.vLoading.setProgress(progress / 100f, true, false)
            }
            // At 100 the bar is completed and the flag cleared, so a later onPageFinished skips
            // its own completion.
            if (progress >= 100) {
                if (pageLoading) {
                    binding.vLoading.setProgress(1f, true, true)
                }
                pageLoading = false
            }
        }

        /**
         * The header always shows the latest title the page reports.
         */
        override fun onReceivedTitle(webView: WebView?, title: String) {
            super.onReceivedTitle(webView, title)
            binding.tvTitle.text = title
        }
    }
}
