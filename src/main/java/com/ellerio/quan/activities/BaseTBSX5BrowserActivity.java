/*
 * Hosts an X5 WebView for in-app browser screens. A subclass calls setupWebView with its views;
 * that call sets up the web settings, page and chrome clients, the download listener and the JS
 * bridge, then loads the first URL. Each link the page follows passes through shouldOverrideUrl,
 * which hands custom schemes and app-store links to other apps. URLs on server-listed hosts are
 * parsed by an API request, which may open a group, renewal or topic screen or else load the URL
 * in the WebView. Each URL change goes through setCurrentUrl, which switches between a plain and a
 * token-bearing User-Agent, and file-chooser results come back through onActivityResult under
 * request code 1000.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.network.apireq.RequestBuilder;
import com.ellerio.quan.network.apireq.RequestTagHandler;
import com.ellerio.quan.network.apireq.request.GetUrlDetailsRequest;
import com.ellerio.quan.utils.FixedTBSX5WebView;
import com.ellerio.quan.utils.IntentUtils;
import com.ellerio.quan.utils.Logger2;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.UrlUtils;
import com.ellerio.quan.utils.LinkUrls;
import com.ellerio.quan.utils.VersionInfo;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.utils.X5Helper;
import com.ellerio.quan.utils.ZsxqJSInterface;
import com.ellerio.quan.views.WebPageLoadingView;
import com.ellerio.quan.views.WebViewDownloadTapView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import app.manager.SettingManager;

import api.ApiConfig;
import api.ApiResult;
import api.ErrorParser;

import app.checkin3.BillingTargetType;
import app.checkin3.PaySource;

abstract public class BaseTBSX5BrowserActivity extends WeiboBaseActivity {
    private static final String TAG = "TBSX5";
    public static final String ZSXQ_JS_INTERFACE_NAME = "__zsxq_js";
    /**
     * Root domains for which a download shows the tap-to-download bar; a download from any other
     * root domain is dropped with nothing shown.
     */
    private static final List<String> trustedDomains = Collections.singletonList("zsxq.com");
    /**
     * Created in setupWebView and registered on the page under ZSXQ_JS_INTERFACE_NAME; it stays
     * null until that call.
     */
    protected ZsxqJSInterface jsInterface;
    private FixedTBSX5WebView webView;
    private WebPageLoadingView loadingView;
    private WebViewDownloadTapView downloadTapView;
    /**
     * True from onPageStarted until the first onLoadComplete, so progress updates only move the
     * loading bar while a page load is in progress.
     */
    private boolean loading;
    /**
     * Set only after the file picker was started. onActivityResult delivers the picked URIs to it
     * once and then clears it.
     */
    private ValueCallback<Uri[]> fileChooserCallback;

    /**
     * The URL passed to setupWebView. After a parse finishes, it is compared with the LinkUrls
     * short links to decide whether to finish the activity.
     */
    private String initialUrl;

    /**
     * Sends a GetUrlDetailsRequest for url and opens the screen its billing target points to.
     * Failed results go to onParseError with the parsed message; every other result ends in
     * onParseHandled. The flag is true only when a screen was started, so the caller can fall back
     * to loading the URL itself.
     */
    protected static void parseUrlAsync(@NonNull final Context context, final String url, @NonNull final ParseCallback callback) {
        GetUrlDetailsRequest.UrlDetailsBaseBuilder listener =
                new GetUrlDetailsRequest.UrlDetailsBaseBuilder() {
                    @Override
                    public void onResult(ApiResult result, GetUrlDetailsRequest.UrlDetailsResponse response) {
                        if (result.isFailed()) {
                            callback.onParseError(ErrorParser.getResultMessage(result));
                            return;
                        }
                        BillingTargetType billingTargetType = response.getType();
                        // A switch on a null enum throws NullPointerException, so a missing type
                        // is mapped to UNKNOWN and reaches the default branch with handle still
                        // false.
                        if (billingTargetType == null) billingTargetType = BillingTargetType.UNKNOWN;
                        Long groupId = response.getGroupId();
                        Long inviterId = response.getInviterId();
                        PaySource paySource = response.getSource();
                        String couponCode = response.getCouponCode();
                        Long topicId = response.getTopicId();

                        boolean handle = false;
                        switch (billingTargetType) {
                            case GROUP:
                                if (groupId != null) {
                                    // Groups found in the SimpleGroupListManager cache open the
                                    // group screen directly; any other group opens the preview,
                                    // which carries the inviter, pay source and coupon.
                                    if (SimpleGroupListManager.getInstance().get(groupId) != null) {
                                        GroupActivity.start(context, groupId.longValue());
                                    } else {
                                        GroupPreviewActivity.startForInviter(context, groupId, inviterId, new GroupPreviewActivity.OpenSource(paySource, null), couponCode);
                                    }
                                    handle = true;
                                }
                                break;

                            // The renewal screen receives whatever the group cache returns for
                            // this id, which may be null when the group is not cached.
                            case RENEWAL:
                                if (groupId != null) {
                                    GroupMemberRenewalActivity.start(context, SimpleGroupListManager.getInstance().get(groupId), couponCode);
                                    handle = true;
                                }
                                break;

                            case TOPIC:
                                if (topicId != null) {
                                    TopicActivity.TopicParam param = new TopicActivity.TopicParam(topicId);
                                    param.setInviterId(inviterId);
                                    TopicActivity.Companion.start(context, param);
                                    handle = true;
                                }
                                break;

                            default:
                                break;
                        }

                        callback.onParseHandled(handle);
                    }
                };
        // The request is tagged with the context, so its result arrives through the listener
        // above.
        RequestBuilder<GetUrlDetailsRequest> builder = new GetUrlDetailsRequest.UrlDetailsBuilder(url, listener);
        RequestTagHandler.instance.sendRequest(context, builder.build());
    }

    private String currentUrl;

    @Override
    protected boolean shouldObserveAudio() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    @Override
    public void onBackPressed() {
        // The field is copied into a local because onDestroy nulls it. Back walks the page history
        // first and only closes the screen when there is nothing to go back to.
        WebView webView = this.webView;
        if (webView == null || !webView.canGoBack()) {
            super.onBackPressed();
        } else {
            webView.goBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1000 is the request code passed to IntentUtils.pickFiles in onShowFileChooser. A
        // canceled pick, or a result without data, delivers null to the page's callback.
        if (requestCode == 1000) {
            Uri[] uris = null;
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                uris = new Uri[]{data.getData()};
            }

            Logger2.log(TAG, "file chooser result, uris = " + Arrays.toString(uris));

            ValueCallback<Uri[]> callback = fileChooserCallback;
            if (callback != null) {
                callback.onReceiveValue(uris);
                // Cleared after delivery so a later result cannot reach a callback that was
                // already answered.
                fileChooserCallback = null;
            }
        }
    }

    private class ChromeClient extends WebChromeClient {

        /**
         * Undoes onShowCustomView: the fullscreen container is emptied and hidden, and the
         * subclass's normal content is shown again.
         */
        @Override
        public void onHideCustomView() {
            Logger2.log(TAG, "onHideCustomView()");
            final FrameLayout container = getCustomViewContainer();
            if (container != null) {
                container.removeAllViews();
            }
            ViewUtils.setVisibilityIfChanged(container, View.GONE);

            View nromalView = getNormalView();
            ViewUtils.setVisibilityIfChanged(nromalView, View.VISIBLE);
        }

        /**
         * Forwards progress (0 to 100) to the loading bar and records the WebView's current URL,
         * which also catches redirects that the page client does not report.
         */
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            super.onProgressChanged(webView, newProgress);
            Log.d(TAG, "onProgressChanged: " + newProgress);
            updateLoadProgress(newProgress);
            setCurrentUrl(BaseTBSX5BrowserActivity.this.webView.getUrl());
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            Logger2.log(TAG, "onReceivedTitle: " + title);
            setCurrentUrl(BaseTBSX5BrowserActivity.this.webView.getUrl());
            onTitleChanged(title);
        }

        /**
         * Enters fullscreen only when the subclass provides a container; with the default null
         * container the request is ignored. The normal view is hidden before the page's view is
         * added.
         */
        @Override
        public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
            Logger2.log(TAG, "onShowCustomView(); view: " + view + ", customViewCallback: " + customViewCallback);
            final FrameLayout container = getCustomViewContainer();
            if (container == null) return;
            ViewUtils.setVisibilityIfChanged(container, View.VISIBLE);
            View nromalView = getNormalView();
            ViewUtils.setVisibilityIfChanged(nromalView, View.GONE);
            container.addView(view);
        }

        /**
         * Claims the chooser by returning true only when the picker intent was started; the
         * callback is kept until onActivityResult answers it. Returning false leaves the chooser
         * request unhandled.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            Logger2.log(TAG, "onShowFileChooser(); filePathCallback=" + filePathCallback + "; fileChooserParams=" + fileChooserParams);
            Logger2.log(TAG, "fileChooserParams.getAcceptTypes() = " + Arrays.toString(fileChooserParams.getAcceptTypes()));
            if (IntentUtils.pickFiles(BaseTBSX5BrowserActivity.this, 1000, false)) {
                fileChooserCallback = filePathCallback;
                return true;
            }
            return false;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
            super.openFileChooser(uploadFile, acceptType, capture);
            Logger2.log(TAG, "openFileChooser(); uploadFile=" + uploadFile + "; acceptType=" + acceptType + "; capture=" + capture);
        }

        @Override
        public void onReceivedIcon(WebView webView, Bitmap bitmap) {
            super.onReceivedIcon(webView, bitmap);
        }
    }

    private class PageClient extends WebViewClient {
        /**
         * Page start and finish drive the loading state and feed the URL into setCurrentUrl, which
         * may switch the User-Agent before the next request.
         */
        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);
            Logger2.log(TAG, "onPageFinished: " + url);
            onLoadComplete();
            setCurrentUrl(url);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            Logger2.log(TAG, "onPageStarted: " + url);
            onLoadStart();
            setCurrentUrl(url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView webView, String url) {
            return shouldOverrideUrl(url);
        }
    }

    /**
     * Only a real change triggers work: the User-Agent is re-evaluated first, then the subclass
     * hook runs, and the field is updated last. Repeated calls with the same URL from progress,
     * title and page events therefore do nothing.
     */
    private void setCurrentUrl(String currentUrl) {
        if (!Objects.equals(this.currentUrl, currentUrl)) {
            applyUserAgent(currentUrl);
            onUrlChanged(currentUrl);
            this.currentUrl = currentUrl;
        }
    }

    /**
     * tokenUserAgent comes from ApiConfig and is used only on authorized URLs; plainUserAgent is
     * the WebView default plus the app suffix built in setupWebView.
     */
    private String tokenUserAgent;
    private String plainUserAgent;
    /**
     * Records which of the two strings is set. It starts false, which matches the plain agent that
     * setupWebView installs.
     */
    private boolean userAgentApplied;

    /**
     * Example: from a plain page to an authorized URL, authorized is true and the flag false, so
     * the token agent is set and cookies are synced for that URL. A second authorized URL returns
     * at once because the flag already matches.
     */
    private void applyUserAgent(String currentUrl) {
        boolean authorized = X5Helper.INSTANCE.isAuthorizedUrl(currentUrl);
        if (userAgentApplied == authorized) { //已是对应的 User-Agent 就不用了
            return;
        }
        if (!authorized) {
            webView.getSettings().setUserAgentString(plainUserAgent);
            Logger2.log(TAG, "URL: " + currentUrl + "; Restore plain User-Agent");
            userAgentApplied = false;
            return;
        }
        if (authorized) {
            WebSettings settings = webView.getSettings();
            settings.setUserAgentString(tokenUserAgent);
            Logger2.log(TAG, "URL: " + currentUrl + "; Set token User-Agent");
            X5Helper.INSTANCE.syncCookies(currentUrl, TAG);
            userAgentApplied = true;
        }
    }

    /**
     * Subclass hook, called with the new URL each time setCurrentUrl sees a change.
     */
    protected void onUrlChanged(String currentUrl) {

    }

    /**
     * Records the URL (and its User-Agent) before loading, so the first request already carries
     * the right agent. Returns false when setupWebView has not run yet.
     */
    protected boolean loadUrl(String url) {
        setCurrentUrl(url);
        if (webView == null) return false;
        webView.loadUrl(url);
        // Reports the load to the SensorsData analytics helper in addition to the real load.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        Logger2.log(TAG, "loadUrl: " + url);
        return true;
    }



    /**
     * Download requests are never saved in the WebView; at most a bar is shown, and tapping it
     * opens the URL in an external browser.
     */
    private class DownloadHandler implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            Logger2.log(TAG, "onDownloadStart(); url=" + url);
            Logger2.log(TAG, "onDownloadStart(); userAgent=" + userAgent + "; contentDisposition=" + contentDisposition + "; mimeType=" + mimetype + "; contentLength=" + contentLength);
            //如果是信任的域名地址就弹框显示
            String rootDomain = UrlUtils.INSTANCE.getRootDomain(url);
            if (trustedDomains.contains(rootDomain)) {
                showDownloadTip(url, contentLength);
            }
        }
    }

    /**
     * Returns true when the navigation was handled outside the WebView or ignored, and false to
     * let the WebView load it. The order of checks matters: schemes and app-store links are
     * matched first, and server-listed hosts are matched before the generic http/https branch so
     * that they get parsed instead of loaded.
     */
    private boolean shouldOverrideUrl(String url) {
        setCurrentUrl(url);

        String lowerUrl = url.toLowerCase();
        if (lowerUrl.startsWith("xiaomiquan://")) {
            Logger2.log(TAG, "overrideUrlLoading: zsxq scheme, openExternalBrowser: " + url);
            IntentUtils.openUrl(this, url);
            return true;
        } else if (lowerUrl.startsWith("weread://")) {
            Logger2.log(TAG, "overrideUrlLoading: weread scheme, openExternalBrowser: " + url);
            try {
                // If no installed app takes the view intent, the exception is caught and the app's
                // dialog for that scheme is shown.
                IntentUtils.startViewIntent(this, Uri.parse(url));
            } catch (Exception e) {
                Logger2.log(TAG, e + "");
                IntentUtils.showWereadDialog(this);
            }
            return true;
        } else if (handleQqAppLink(this, url)) {//启动应用宝
            Logger2.log(TAG, "overrideUrlLoading: ying yong bao url, openAppMarket: " + url);
            return true;
        } else if (isResolvableHost(url)) {

            // Blocks a second parse of the same URL, for example a double tap, while one request
            // is still running; the entry is removed in both callbacks.
            if (parsingUrls.contains(url)) {
                //正在解析中,忽略
                Logger2.log(TAG, "overrideUrlLoading: parsing, ignore: " + url);
                return true;
            }

            Logger2.log(TAG, "overrideUrlLoading: need async parse: " + url);
            parsingUrls.add(url);
            parseUrlAsync(BaseTBSX5BrowserActivity.this, url, new ParseCallback() {

                @Override
                public void onParseHandled(boolean handle) {
                    parsingUrls.remove(url);
                    // The callback can arrive after the screen was closed; no screen or load is
                    // started then, but the entry above is still removed.
                    if (isFinishing()) return;
                    if (!handle) {//未处理时用webview加载
                        loadUrl(url);
                    }
                    Logger2.log(TAG, "overrideUrlLoading: onParserCompleted(handle=" + handle + "): " + url);
                    final String longShortLinkSecond = LinkUrls.shortLinkSecond();
                    final String longShortLinkFirst = LinkUrls.shortLinkFirst();


                    final String longShortLinkFourth = LinkUrls.shortLinkFourth();
                    final String longShortLinkThird = LinkUrls.shortLinkThird();

                    // When this screen was opened on one of the LinkUrls short links, it closes
                    // once the parse finishes, whether or not a screen was started.
                    if (Objects.equals(initialUrl, longShortLinkSecond)
                            || Objects.equals(initialUrl, longShortLinkFirst)
                            ||Objects.equals(initialUrl, longShortLinkFourth)
                            || Objects.equals(initialUrl, longShortLinkThird)
                            ) {
                        finish();
                        return;
                    }

                }

                @Override
                public void onParseError(String error) {
                    parsingUrls.remove(url);
                    if (isFinishing()) return;
                    ToastUtils2.postLong(error);

                    Logger2.log(TAG, "overrideUrlLoading: onParserCompleted(error=" + error + "): " + url);
                }
            });

            return true;
        } else if (lowerUrl.startsWith("http://")
                || lowerUrl.startsWith("https://")
                || lowerUrl.startsWith("file://")
                || lowerUrl.startsWith("content://")) {
            Logger2.log(TAG, "overrideUrlLoading: WebView auto handle: " + url);
            return false;//webview自己处理
        } else {//其他都不处理
            Logger2.log(TAG, "overrideUrlLoading: nonsupport url: " + url);
            return true;
        }
    }

    protected void onLoadStart() {
        loading = true;
    }

    /**
     * URLs whose parse request is still running; entries are added before the request and removed
     * in either callback, so the list holds no duplicates.
     */
    private final ArrayList<String> parsingUrls = new ArrayList<>();

    /**
     * Result of parseUrlAsync: exactly one of the two methods is called per request.
     */
    protected interface ParseCallback {
        void onParseHandled(boolean handle);

        void onParseError(String error);
    }

    /**
     * Jumps the bar to full only when a load was in progress, then clears the flag. When both
     * progress 100 and onPageFinished call this, the second call does nothing.
     */
    protected void onLoadComplete() {
        if (loading && loadingView != null) {
            loadingView.setProgress(1.0f, true, true);
        }
        loading = false;
    }

    protected void updateLoadProgress(int progress) {
        if (loading && loadingView != null) {
            // Example: progress 45 becomes 0.45f on the bar; at 100 the load is treated as
            // complete.
            loadingView.setProgress(progress / 100f, true, false);
        }

        if (progress >= 100) {//Notice:progress, 取值范围是0~100
            onLoadComplete();
        }
    }

    private void openExternalBrowser(String url) {
        IntentUtils.openUrl(this, url);
    }

    private void showDownloadTip(String url, long size) {
        if (downloadTapView == null) return;
        downloadTapView.setFileInfo(url, size);
        downloadTapView.show();
    }

    /**
     * Default hook: without a container, fullscreen video requests are ignored.
     */
    protected FrameLayout getCustomViewContainer() {
        return null;
    }

    protected View getNormalView() {
        return null;
    }

    /**
     * Must run before loadUrl can do anything; it stores the views, builds the JS interface, sets
     * up the settings and clients, and loads url when it is not empty.
     */
    protected void setupWebView(@NonNull FixedTBSX5WebView webView, @Nullable WebPageLoadingView loadingView, @Nullable WebViewDownloadTapView downloadTapView, @Nullable String url) {
        Logger2.log(TAG, "initWebView: " + url);
        initialUrl = url;

        this.webView = webView;
        this.loadingView = loadingView;
        this.downloadTapView = downloadTapView;

        this.jsInterface = new ZsxqJSInterface(this, webView, TAG);

        // Called before getSettings so that the settings below apply to the core that ends up in
        // use.
        X5Helper.INSTANCE.forceSysWebViewIfBadCore(this.webView.getContext());

        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        // Pages loaded from file URLs may not read other files or other origins, while general
        // file access stays on.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(true);
        // A fixed 100% text zoom keeps page layout independent of the system font size.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(true);

        this.webView.setWebViewClient(new PageClient());
        this.webView.setWebChromeClient(new ChromeClient());
        this.webView.setDownloadListener(new DownloadHandler());

        this.webView.addJavascriptInterface(jsInterface, ZSXQ_JS_INTERFACE_NAME);
        if (downloadTapView != null) {
            this.downloadTapView.setOnActionListener(downloadUrl -> openExternalBrowser(downloadUrl));
            ViewUtils.setVisibilityIfChanged(downloadTapView, View.GONE);
        }

        tokenUserAgent = ApiConfig.INSTANCE.getUserAgent();
        String zsxqUserAgent = "xiaomiquan/" + VersionInfo.INSTANCE.getVersionName();
        String userAgentString = webSettings.getUserAgentString();
        // Appends "xiaomiquan/<version>" only once, so the suffix is not added a second time when
        // the default agent already ends with it.
        if (!userAgentString.endsWith(zsxqUserAgent)) {
            userAgentString += " " + zsxqUserAgent;
        }
        webSettings.setUserAgentString(userAgentString);
        plainUserAgent = userAgentString;

        // Logs only whether the token agent is set, never its value.
        Logger2.log(TAG, "TokenUserAgent: " + (tokenUserAgent != null ? "<set>" : null));
        Logger2.log(TAG, "ZsxqUserAgent:  " + userAgentString);

        // An empty or null url leaves the WebView blank; a subclass can call loadUrl later.
        if (!TextUtils.isEmpty(url)) {
            loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        // Nulling the field makes later calls such as onBackPressed and loadUrl see no WebView.
        // Cookies synced for authorized URLs are cleared when the screen closes.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        X5Helper.INSTANCE.clearCookies();
        super.onDestroy();
    }

    /**
     * Matches the two app-store landing prefixes (case-sensitive) and opens the store for the
     * pkgname query value, falling back to opening the URL itself if that throws. A matching URL
     * without pkgname still returns true, so it is consumed without opening anything.
     */
    protected static boolean handleQqAppLink(Context context, String url) {
        if (url.startsWith("https://a.app.qq.com/o/simple.jsp") || url.startsWith("http://a.app.qq.com/o/simple.jsp")) {
            String pkgName = UrlUtils.INSTANCE.getQueryParamFromUrl(url, "pkgname");
            if (!TextUtils.isEmpty(pkgName)) {
                try {
                    IntentUtils.openAppStore(context, pkgName);
                } catch (Exception e) {
                    IntentUtils.openUrl(context, url);
                    Logger2.logException(TAG, e);
                }
            }

            return true;
        }
        return false;
    }

    /**
     * Exact host match against resolvable_domains from the server settings, so each subdomain must
     * be listed on its own.
     */
    protected static boolean isResolvableHost(String url) {
        String host = Uri.parse(url).getHost();
        return SettingManager.getInstance().getSettings().resolvable_domains.contains(host);
    }

    /**
     * Called with each title the page reports, after the current URL has been updated.
     */
    protected abstract void onTitleChanged(String title);
}
