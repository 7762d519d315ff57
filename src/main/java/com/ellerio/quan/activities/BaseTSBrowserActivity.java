/*
 * Base for screens showing web pages in a FixedTBSX5WebView. A subclass hands its web view to
 * setupWebView, which enables scripts, DOM storage and zoom, sets the user agent and, for a
 * non-empty URL, writes the access-token cookie via syncCookie. The cookie store is emptied on
 * create and on destroy, so that cookie does not outlast the screen; link loads pass through
 * handleUrlLoading and the overridable isUrlAllowed.
 */
package com.ellerio.quan.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.ellerio.quan.utils.FixedTBSX5WebView;

import com.ellerio.quan.utils.UrlUtils;
import com.ellerio.quan.utils.VersionInfo;

@Deprecated
public abstract class BaseTSBrowserActivity extends BaseActivity
{
    private static final String TAG = "BaseTSBrowserActivity";

    /**
     * Null until setupWebView runs; kept so the back key can walk the page history.
     */
    private FixedTBSX5WebView webView;

    protected void setupWebView(FixedTBSX5WebView webView, String url, boolean clearCache, @Nullable String customUserAgent, @Nullable String zsxqAccessToken)
    {
        this.webView = webView;
        webView.setDrawingCacheEnabled(true);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);// 不显示缩放按钮
        webSettings.setSupportZoom(true);// 可以缩放

        if (clearCache)
        {
            webSettings.setAppCacheEnabled(false);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }

        String userAgent = customUserAgent;
        // A null or empty custom agent falls back to the engine's default string plus "
        // xiaomiquan/" and the version name.
        if (TextUtils.isEmpty(userAgent))
            userAgent = webSettings.getUserAgentString() + " xiaomiquan/" + VersionInfo.INSTANCE.getVersionName();

        webSettings.setUserAgentString(userAgent);
        Log.i(TAG, "Url: " + url + "; UserAgent: " + userAgent);

        if (!TextUtils.isEmpty(url))
            syncCookie(url, zsxqAccessToken); // 同步一下 cookie
    }

    /**
     * Loads the URL and returns true only when isUrlAllowed accepts it; on false nothing is loaded
     * here. The base check accepts every URL.
     */
    protected boolean handleUrlLoading(WebView view, String url)
    {
        boolean allow = isUrlAllowed(url);
        if (allow)
        {
            view.loadUrl(url);
            SensorsDataAutoTrackHelper.loadUrl2(view, url);
            Log.d(TAG, "loadUrl: " + url);
        }

        return allow;
    }

    protected boolean isUrlAllowed(String url)
    {
        return true;
    }

    protected void syncCookie(String url, String zsxqAccessToken)
    {
        if (!TextUtils.isEmpty(zsxqAccessToken))
        {
            String domain = UrlUtils.INSTANCE.getHost(url);
            String value = "zsxq_access_token=" + zsxqAccessToken + "; Domain=." + domain + "; Secure; HttpOnly";
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie("https://" + domain, value);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Wipes every cookie, so syncCookie has to run after super.onCreate or its cookie is lost.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookies(null);
    }

    @Override
    protected void onDestroy()
    {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.removeAllCookies(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent)
    {
        // With no web view yet or no history left, back falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (webView != null && webView.canGoBack())
            {
                webView.goBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, keyEvent);
    }
}
