/*
 * Renders a local file inside an embedded web view, either as formatted markdown or as source
 * code. openFile records the file and its normalised extension, then loads one of two bundled HTML
 * pages, chosen by isMarkDown. When a page finishes loading, the web view client sets pageLoaded
 * and calls loadFile, which reads the file and passes its text to a JavaScript function on that
 * page. The text is sent Base64-encoded inside a javascript: URL, so quotes and line breaks in it
 * cannot break the call. Links in the page open in TBSX5BrowserActivity, and JavaScript alerts are
 * shown as native dialogs.
 */
package com.ellerio.quan.views

import android.content.Context
import android.util.AttributeSet
import android.util.Base64
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import app.file2.IoUtils
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ellerio.quan.R
import com.ellerio.quan.activities.TBSX5BrowserActivity
import com.ellerio.quan.utils.Logger2
import com.ellerio.quan.utils.UrlUtils
import java.io.File

/**
 * markdown 格式源码或文件渲染视图.
 */
class MarkDownCodeRenderView: FrameLayout {

    companion object

    /** 延迟加载，onPagerFinished 之后再加载文件.  */
    private var pageLoaded = false

    /**
     * 需要渲染的本地文件.
     */
    private var file: File? = null

    // 需要渲染的文件类型(不包含点号，如："md" 表示 markdown 类型的文件)
    private var fileExtension: String? = null

    /**
     * Created once in initWebView, which every constructor calls; the early return there stops a
     * second call from replacing it.
     */
    private var webView: TBSX5WebView? = null

    constructor(context: Context): super(context) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        initWebView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int)
            : super(context, attrs, defStyleAttr) {
        initWebView()
    }

    /**
     * Passes code text and its language to the page's loadCode function. The text is
     * Base64-encoded, but the language is inserted directly, so backslashes and quotes are escaped
     * first; for example, a"b becomes a\"b.
     */
    private fun execJsForLoadCode(codeRawText: String, language: String): Unit {
        val base64 = Base64.encodeToString(codeRawText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        // 转义语言名，避免破坏 JS 字符串字面量
        val escapedLanguage = language.replace("\\", "\\\\").replace("\"", "\\\"")
        val jsCode = "javascript:loadCode(\"$base64\", \"$escapedLanguage\")"
        // Only the first 500 characters are logged, because the Base64 of a large file makes this
        // URL very long.
        if (jsCode.length > 500) {
            Logger2.log("TBSX5", "execJsForLoadCode: ${jsCode.substring(0, 500)}")
        } else {
            Logger2.log("TBSX5", "execJsForLoadCode: $jsCode")
        }
        webView?.let {
            it.loadUrl(jsCode)
            // The same URL is reported to the analytics helper after the real load.
            SensorsDataAutoTrackHelper.loadUrl2(it, jsCode)
        }
    }

    /**
     * Uses the same encoding as execJsForLoadCode, but the page's loadMarkDown function takes only
     * the text.
     */
    private fun execJsForLoadMarkDown(markDownRawText: String): Unit {
        val base64 = Base64.encodeToString(markDownRawText.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        val jsCode = "javascript:loadMarkDown(\"$base64\")"
        if (jsCode.length > 500) {
            Logger2.log("TBSX5", "execJsForLoadMarkDown: ${jsCode.substring(0, 500)}")
        } else {
            Logger2.log("TBSX5", "execJsForLoadMarkDown: $jsCode")
        }
        webView?.let {
            it.loadUrl(jsCode)
            SensorsDataAutoTrackHelper.loadUrl2(it, jsCode)
        }
    }

    private fun initWebView() {
        if (webView != null) return

        webView = TBSX5WebView(context)
        // Clears any existing children so the web view is the only child and fills the frame.
        removeAllViews()
        addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        webView!!.settings.apply {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            domStorageEnabled = true
            setAllowFileAccessFromFileURLs(false)
            setAllowUniversalAccessFromFileURLs(false)
            allowFileAccess = true // 是否支持访问本地文件
            useWideViewPort = true // 将图片调整到适合webView的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小

            // 缩放操作
            setSupportZoom(true) // 支持缩放，默认为true。是下面那个的前提。
            builtInZoomControls = true // 设置内置的缩放控件。若为false，则该WebView不可缩放
            displayZoomControls = false // 隐藏原生的缩放控件
            setSupportZoom(true) // 支持缩放
        }

        webView!!.webViewClient = RenderWebViewClient()
        webView!!.webChromeClient = RenderChromeClient()
    }

    /**
     * Returns without rendering when file is null or does not exist. For markdown, a null read
     * result becomes an empty string; the code path relies on fileExtension, which openFile always
     * sets.
     */
    private fun loadFile() {
        file?.also {
            if (it.exists().not()) {
                Logger2.log("TBSX5", "loadFile, file not exists: $file")
                return
            }

            Logger2.log("TBSX5", "loadFile: $file")
            val fileContent = IoUtils.readString(it)
            if (isMarkDown()) {
                execJsForLoadMarkDown(fileContent ?: "")
            } else {
                execJsForLoadCode(fileContent!!, fileExtension!!)
            }
        } ?: run {
            Logger2.log("TBSX5", "loadFile, file not exists: $file")
        }
    }

    fun openFile(file: File, fileExtName: String) {
        this.file = file
        // Normalises the extension so isMarkDown can compare it, for example ".MD" becomes "md"
        // and "Kt" becomes "kt".
        this.fileExtension = fileExtName.lowercase().replace(".", "")
        if (isMarkDown()) {
            webView!!.loadUrl("file:///android_asset/markdown/markdown_render.html")
            SensorsDataAutoTrackHelper.loadUrl2(webView, "file:///android_asset/markdown/markdown_render.html")
            Logger2.log("TBSX5", "load url: file:///android_asset/markdown/markdown_render.html")
        } else {
            webView!!.loadUrl("file:///android_asset/markdown/code_render.html")
            SensorsDataAutoTrackHelper.loadUrl2(webView, "file:///android_asset/markdown/code_render.html")
            Logger2.log("TBSX5", "load url: file:///android_asset/markdown/code_render.html")
        }
        // pageLoaded stays true after the first page finishes, so later calls also load
        // immediately, and onPageFinished calls loadFile again when the newly requested page
        // completes.
        if (pageLoaded) {
            Logger2.log("TBSX5", "openFile: $file")
            loadFile()
        } else {
            Logger2.log("TBSX5", "openFile(delay load): $file")
        }
    }

    /**
     * A null extension counts as markdown, so loadFile takes the markdown path when no extension
     * has been set.
     */
    private fun isMarkDown(): Boolean
            = fileExtension == null || fileExtension == "md" || fileExtension == "markdown"

    fun destroyWebView() {
        webView?.destroy()
    }

    private inner class RenderWebViewClient: WebViewClient() {
        /**
         * Every finished page load triggers loadFile, which pushes the file into whichever render
         * page has just loaded.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            pageLoaded = true
            loadFile()
        }

        /**
         * Returning true keeps navigation out of this view: every link is passed to
         * TBSX5BrowserActivity instead.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            TBSX5BrowserActivity.start(context, url)
            return true
        }
    }

    private inner class RenderChromeClient: WebChromeClient() {

        /**
         * Replaces the page's alert with a native dialog titled with the page's host; confirming
         * or cancelling completes the JsResult so the page script can continue.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?)
            : Boolean {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.text_current_page_from, UrlUtils.getHost(url)))
            builder.setMessage(message)
            builder.setPositiveButton(R.string.btn_ok) { dialog, which ->
                result?.confirm()
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }
            builder.setOnCancelListener { result?.cancel() }
            builder.show()
            return true
        }
    }
}
