/*
 * Loads a URL in a plain android.webkit WebView, with a toolbar menu for copying, opening
 * externally and sharing the tracked URL. The deprecated start method builds the intent and adds
 * an access token and user agent only for hosts in the settings' authorized domains. parseParams
 * reads these back in onCreate, and initWebView turns them into a cookie and a user-agent string
 * before the first load. Every link tap is intercepted: two custom schemes go to other handlers,
 * and hosts in the resolvable-domains list are only logged. Anything else loads in place only if
 * it is http or https, which also updates the tracked url field.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellerio.quan.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.ellerio.quan.utils.FixedWebView;
import com.ellerio.quan.utils.IntentUtils;
import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.utils.VersionInfo;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import api.ApiConfig;
import app.manager.SettingManager;

public class TestBrowserActivity extends BaseActivity {
    /**
     * Comes only from the intent and becomes an Authorization cookie for the start URL.
     */
    private String authorization;
    private boolean disableCache = false;
    private View loadingView;
    /**
     * Hosts whose link taps are consumed and only logged; filled once from the intent in
     * parseParams.
     */
    private final List<String> resolvableDomains = new ArrayList<>();
    private boolean showDivider = false;
    /**
     * The last http(s) URL handed to the web view; the menu actions and saved state use it, not
     * the web view's own URL.
     */
    private String url = "";
    /**
     * When non-empty it replaces the user-agent string entirely instead of extending the default.
     */
    private String userAgent;
    private FixedWebView webView;
    private XmqToolbar toolbar;

    private boolean isHttpUrl(String url) {
        String lowerCase = url.toLowerCase();
        return lowerCase.startsWith("https://") || lowerCase.startsWith("http://");
    }

    private void onCopyLinkClick(Object obj) {
        ClipboardUtils.copyToClipboard(this.url);
        ToastUtils2.postShortRes(R.string.copy_success);
    }

    private void onShareClick(Object obj) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", this.url);
        intent.setType("text/plain");
        startActivity(Intent.createChooser(intent, getString(R.string.share_via)));
    }

    /**
     * A URL that is not http(s) is ignored without feedback, and url advances only when a load is
     * issued. The second call reports the load to the analytics helper.
     */
    private void loadHttpUrl(WebView webView, String url) {
        if (isHttpUrl(url)) {
            webView.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(webView, url);
            this.url = url;
        }
    }

    private void showMoreMenu() {
        ListDialog listDialog = new ListDialog(this);
        listDialog.addItemResource(R.string.copy_url, obj -> TestBrowserActivity.this.onCopyLinkClick(obj));
        listDialog.addItemResource(R.string.btn_open_in_browser, obj -> TestBrowserActivity.this.onOpenInBrowserClick(obj));
        listDialog.addItemResource(R.string.share, obj -> TestBrowserActivity.this.onShareClick(obj));
        listDialog.show();
    }

    /**
     * Any exception from starting the view intent is logged, and a dialog offering the app store
     * listing is shown instead.
     */
    private void openInAppUri(String uri) {
        try {
            IntentUtils.startViewIntent(this, Uri.parse(uri));
        } catch (Exception e) {
            Log.e("TestBrowserActivity", "" + e);
            showOpenWeReadDialog();
        }
    }

    /**
     * Only the URL and divider flag come from saved state when it exists. Authorization, user
     * agent, cache flag and domains always come from the intent, and from the saved bundle only
     * when the intent has no extras. An empty URL returns false, and onCreate then finishes.
     */
    private boolean parseParams(Bundle bundle) {
        Bundle extras = getIntent().getExtras();
        if (bundle == null) {
            bundle = extras;
        }
        if (bundle == null) {
            return false;
        }
        if (extras == null) {
            extras = bundle;
        }
        this.url = bundle.getString("extra_url");
        this.authorization = extras.getString("extra_authorization");
        this.userAgent = extras.getString("extra_api_user_agent");
        if (TextUtils.isEmpty(this.url)) {
            Log.e("TestBrowserActivity", "parseParam url empty");
            return false;
        }
        this.showDivider = bundle.getBoolean("extra_show_divider", false);
        this.disableCache = extras.getBoolean("extra_disable_cache", false);
        String[] stringArray = extras.getStringArray("resolvable_domains");
        if (stringArray != null) {
            // addAll appends to the list, which starts empty on each creation.
            this.resolvableDomains.addAll(Arrays.asList(stringArray));
        }
        Log.d("TestBrowserActivity", "extra_url: " + this.url + ", ShowDivider:" + this.showDivider + ", DisableCache:" + this.disableCache);
        Log.d("TestBrowserActivity", "resolvable_domains: " + Arrays.toString(stringArray));
        return true;
    }

    private void initToolbar() {
        this.toolbar = (XmqToolbar) findViewById(R.id.toolbar);
        // The toolbar back button finishes outright, while the hardware back key first steps back
        // through web history in onKeyDown.
        this.toolbar.setOnBackClickListener(this::finish);
        this.toolbar.setOnRightIconClickListener(() -> TestBrowserActivity.this.showMoreMenu());
        this.toolbar.setDividerVisible(this.showDivider);
    }

    /**
     * Clients, settings and cookies are all set up before loadInitialUrl issues the first request.
     */
    private void initWebView() {
        this.webView = findViewById(R.id.wv_browser);
        this.webView.setDrawingCacheEnabled(true);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                Log.d("TestBrowserActivity", "shouldOverrideUrlLoading(); url=" + url);
                String lowerCase = url.toLowerCase();
                if (lowerCase.startsWith("xiaomiquan://")) {
                    IntentUtils.openUrl(TestBrowserActivity.this, url);
                    return true;
                } else if (lowerCase.startsWith("weread://")) {
                    TestBrowserActivity.this.openInAppUri(url);
                    return true;
                } else if (TestBrowserActivity.this.resolvableDomains.contains(Uri.parse(url).getHost())) {
                    TestBrowserActivity.this.logZsxqUrl(webView, url);
                    return true;
                } else {
                    TestBrowserActivity.this.loadHttpUrl(webView, url);
                    return true;
                }
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                Log.d("TestBrowserActivity", "newProgress: " + newProgress);
                // The loading view hides once progress reaches 70, not 100, and the check avoids
                // re-setting it.
                if (newProgress >= 70 && TestBrowserActivity.this.loadingView.getVisibility() != View.GONE) {
                    TestBrowserActivity.this.loadingView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                TestBrowserActivity.this.toolbar.setTitle(title);
            }
        });
        // Downloads are only logged; nothing is fetched.
        this.webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Log.d("TestBrowserActivity", "onDownloadStart(); url=" + url);
                Log.d("TestBrowserActivity", "onDownloadStart(); userAgent=" + userAgent + "; contentDisposition=" + contentDisposition + "; mimetype=" + mimetype + "; contentLength=" + contentLength);
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        // Caching is turned off only on request; otherwise the default cache mode stays.
        if (this.disableCache) {
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        // Example: with no supplied user agent, the default string gets " xiaomiquan/" plus the
        // version name appended.
        String userAgentString = !TextUtils.isEmpty(this.userAgent) ? this.userAgent : settings.getUserAgentString() + " xiaomiquan/" + VersionInfo.INSTANCE.getVersionName();
        settings.setUserAgentString(userAgentString);
        Log.i("TestBrowserActivity", this.url + "; UserAgent: " + userAgentString);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        // Existing cookies are removed before the optional Authorization cookie is set, and that
        // cookie is scoped to the intent's original URL.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookies(null);
        if (!TextUtils.isEmpty(this.authorization)) {
            cookieManager.setCookie(getIntent().getStringExtra("extra_url"), "Authorization=" + this.authorization);
        }
        loadInitialUrl(this.url);
    }

    private void showOpenWeReadDialog() {
        AlertDialogPlus alertDialogPlus = new AlertDialogPlus(this);
        alertDialogPlus.setMessage(R.string.open_in_weread_hint);
        alertDialogPlus.setPositiveButton(R.string.get_weread, dialog -> TestBrowserActivity.this.onOpenWeReadClick(dialog));
        alertDialogPlus.setNegativeButton(R.string.cancel, null);
        alertDialogPlus.show();
    }

    @Deprecated
    public static void start(Context context, String url, boolean showDivider, boolean disableCache, String[] resolvableDomains) {
        if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(context, TestBrowserActivity.class);
            intent.putExtra("extra_url", url);
            intent.putExtra("extra_show_divider", showDivider);
            intent.putExtra("extra_disable_cache", disableCache);
            if (SettingManager.getInstance().getSettings().authorized_domains.contains(Uri.parse(url).getHost())) {
                intent.putExtra("extra_authorization", ApiConfig.INSTANCE.getAccessToken());
                intent.putExtra("extra_api_user_agent", ApiConfig.INSTANCE.getUserAgent());
            }
            if (resolvableDomains != null) {
                intent.putExtra("resolvable_domains", resolvableDomains);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected boolean shouldObserveAudio() {
        return false;
    }

    @Override
    protected boolean shouldSetPortrait() {
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_test_browser);
        if (!parseParams(bundle)) {
            finish();
            return;
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        bindViews();
        initToolbar();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
            this.webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // Back navigates web history while there is any, and otherwise falls through to the
        // default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        this.webView.goBack();
        return true;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        if (!TextUtils.isEmpty(this.url)) {
            bundle.putString("extra_url", this.url);
        }
        bundle.putBoolean("extra_show_divider", this.showDivider);
    }

    private void onOpenInBrowserClick(Object obj) {
        IntentUtils.openUrl(this, this.url);
    }

    private void onOpenWeReadClick(AlertDialogPlus alertDialogPlus) {
        IntentUtils.openAppStore(this, "com.tencent.weread");
    }

    /**
     * Uses the same http(s) filter as taps, so a start URL with another scheme leaves the page
     * unloaded.
     */
    private void loadInitialUrl(String url) {
        loadHttpUrl(this.webView, url);
    }

    /**
     * Only logs the URL; the caller has already consumed the tap.
     */
    private void logZsxqUrl(WebView webView, String url) {
        Log.d("TestBrowserActivity", "parseZsxqUrl: " + url);
    }

    private void bindViews() {
        this.loadingView = findViewById(R.id.v_loading);
    }
}
