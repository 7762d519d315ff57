package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ellerio.quan.R;
import com.ellerio.quan.utils.FixedTBSX5WebView;
import com.ellerio.quan.utils.IntentUtils;
import com.ellerio.quan.views.ListDialog;
import com.ellerio.quan.views.AlertDialogPlus;
import com.ellerio.quan.views.XmqToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.ToastUtils;
import com.ellerio.quan.utils.UrlCoderUtils;

/**
 * 通用浏览器界面
 */
@Deprecated public class TSBrowserActivity extends BaseTSBrowserActivity {
  private XmqToolbar toolbar;
  private FixedTBSX5WebView webView2;
  /**
   * The current page URL: read at start, replaced after accepted navigations, used by the copy,
   * open and share actions and saved with the instance state.
   */
  private String url = "";
  private boolean showDivider = false;
  private boolean disableCache = false;
  private String apiUserAgent;
  private String authorization;
  private View progressBar;  // 进度条

  /**
   * 需要被解析的域名，如果 Host 在此列表中，会进行解析
   */
  private final List<String> resolvableDomains = new ArrayList<>();

  @Deprecated public static void start(Context context, String url) {
    start(context, url, false);
  }

  @Deprecated public static void start(Context context, String url, boolean isClearTop) {
    TBSX5BrowserActivity.start(context, url, isClearTop);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.tencent_web_view_activity_layout);
    // findViews and initToolbar have to run before initWebView, whose callbacks use progressBar
    // and toolbar.
    if (!parseParams(savedInstanceState)) {
      finish();
      return;
    }
    getWindow().setFormat(PixelFormat.TRANSLUCENT);
    findViews();
    initToolbar();
    initWebView();
  }

  @Override protected boolean isUrlAllowed(String urlStr) {
    String url = urlStr.toLowerCase();
    return url.startsWith("https://") || url.startsWith("http://");
  }

  protected boolean isSwipeBackEnabled() {
    return false;
  }

  protected boolean isDividerEnabled() {
    return false;
  }

  /**
   * The url, divider flag, authorization, API user agent, disableCache and resolvable domains are
   * saved so they come back after recreation.
   */
  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // An empty url is not stored, and parseParams then rejects the restored bundle and finishes.
    if (!TextUtils.isEmpty(url)) {
      outState.putString("extra_url", url);
    }
    outState.putBoolean("extra_show_divider", showDivider);
    outState.putString("extra_authorization", authorization);
    outState.putString("extra_api_user_agent", apiUserAgent);
    outState.putBoolean("extra_disable_cache", disableCache);
    outState.putStringArray("resolvable_domains", resolvableDomains.toArray(new String[0]));
  }

  @Override protected void onDestroy() {
    // The web view is destroyed and the field cleared before super.onDestroy; the null check
    // covers an activity finished in onCreate before initWebView ran.
    if (webView2 != null) {
      webView2.destroy();
      webView2 = null;
    }
    super.onDestroy();
  }

  /**
   * 解析 intent 中的 url
   */
  private boolean parseParams(Bundle savedInstanceState) {
    // Saved state is preferred over the intent, so after recreation the last recorded url is
    // restored, not the starting one.
    Bundle bundle = savedInstanceState != null ?
                savedInstanceState :
                getIntent().getExtras();
    if (null == bundle) {
      return false;
    }

    url = bundle.getString("extra_url");
    authorization = bundle.getString("extra_authorization");
    apiUserAgent = bundle.getString("extra_api_user_agent");
    // Only url is required; authorization and user agent may stay null, the flags default to
    // false, and a missing domain array leaves the list empty.
    if (TextUtils.isEmpty(url)) {
      Log.e("TSBrowserActivity", "parseParam url empty");
      return false;
    }

    showDivider = bundle.getBoolean("extra_show_divider", false);
    disableCache = bundle.getBoolean("extra_disable_cache", false);
    String[] domains = bundle.getStringArray("resolvable_domains");
    if (domains != null) {
      resolvableDomains.addAll(Arrays.asList(domains));
    }
    Log.d("TSBrowserActivity", "extra_url: " + url +
                       ", ShowDivider:" + showDivider +
                       ", DisableCache:" + disableCache);
    Log.d("TSBrowserActivity", "resolvable_domains: " + Arrays.toString(domains));
    return true;
  }

  private void findViews() {
    progressBar = findViewById(R.id.common_loading_progress);
  }

  private void initToolbar() {
    toolbar = findViewById(R.id.browser_toolbar);
    toolbar.setOnBackClickListener(this::finish);
    toolbar.setOnRightIconClickListener(() -> showMoreMenu());
    toolbar.setDividerVisible(showDivider);
  }

  private void showMoreMenu() {
    ListDialog actionSheet = new ListDialog(this);
    actionSheet.addItemResource(R.string.btn_copy_url_title,
        item -> copyUrl(item));
    actionSheet.addItemResource(R.string.btn_open_in_browser,
        item -> openInBrowser(item));
    actionSheet.addItemResource(R.string.btn_share_url,
        item -> shareUrl(item));
    actionSheet.show();
  }

  private void copyUrl(Object item) {
    ClipboardUtils.copyToClipboard(url);
    ToastUtils.showRes(R.string.toast_url_copied);
  }

  private void openInBrowser(Object item) {
    IntentUtils.openUrl(this, url);
  }

  private void shareUrl(Object item) {
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, url);
    sendIntent.setType("text/plain");
    startActivity(Intent.createChooser(sendIntent, getString(R.string.option_menu_share)));
  }

  /**
   * 打开 weread 应用程序
   */
  private void openWeReadApp(AlertDialogPlus alertDialog) {
    final String pkgName = "com.tencent.weread";
    IntentUtils.launchApp(this, pkgName);
  }

  /**
   * A failure to start the view intent is logged and turns into a prompt offering to launch the
   * weread app instead.
   */
  private void openAppScheme(String url) {
    try {
      IntentUtils.startViewIntent(this, Uri.parse(url));
    } catch (Exception e) {
      Log.e("TSBrowserActivity", "" + e);
      showOpenInAppDialog();
    }
  }

  /**
   * 无法直接打开链接时，询问是否打开 weread app
   */
  private void showOpenInAppDialog() {
    AlertDialogPlus alertDialog = new AlertDialogPlus(this);
    alertDialog.setMessage(R.string.weread_need_to_check_title);
    alertDialog.setPositiveButton(R.string.ok, aDialog -> openWeReadApp(aDialog));
    alertDialog.setNegativeButton(R.string.cancel, null);
    alertDialog.show();
  }

  /**
   * 如果 url host 符合需要解析的域名，打开对应页面
   *
   * @param url 原始链接
   */
  private void openZsxqUrl(WebView view, String url) {
    Log.d("TSBrowserActivity", "parseZsxqUrl: " + url);
    // The whole original URL is encoded and passed as url_value of a xiaomiquan action link, which
    // IntentUtils.openUrl then opens.
    String urlPath = UrlCoderUtils.encodeUrl(url);
    String token = "url_value=" + urlPath;
    String zsxqUrl = "xiaomiquan://action=zsxq_url_details&" + token;
    IntentUtils.openUrl(this, zsxqUrl);
  }

  private static void logDownloadStart(String url, String userAgent, String contentDisposition,
      String mimetype, long contentLength) {
    Log.d("TSBrowserActivity", "onDownloadStart(); url=" + url);
    Log.d("TSBrowserActivity",
        "onDownloadStart(); userAgent=" + userAgent + "; contentDisposition=" + contentDisposition
            + "; mimetype=" + mimetype + "; contentLength=" + contentLength);
  }

  private void initWebView() {
    webView2 = findViewById(R.id.tencent_web_view);
    webView2.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView webView,
                    String url) {
        Log.d("TSBrowserActivity", "shouldOverrideUrlLoading(); url=" + url);
        String lowerUrl = url.toLowerCase();
        boolean isHandle = false;

        if (lowerUrl.startsWith("xiaomiquan://")) {
          IntentUtils.openUrl(TSBrowserActivity.this, url);
          isHandle = true;
        } else if (lowerUrl.startsWith("weread://")) {
          openAppScheme(url);
          isHandle = true;
        } else if (resolvableDomains.contains(Uri.parse(url).getHost())) {
          openZsxqUrl(webView, url);
          isHandle = true;
        }
        // url is replaced only when no special case applied and handleUrlLoading returns true.
        if (!isHandle &&
                handleUrlLoading(webView, url)) {
          TSBrowserActivity.this.url = url;
        }
        // Always true, so the WebView never loads a URL on its own; every load goes through
        // handleUrlLoading.
        return true;
      }
    });

    webView2.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        Log.i("TSBrowserActivity", "newProgress: " + newProgress);
        // Once progress reaches 70 the bar is hidden, and nothing here shows it again for later
        // pages.
        if (newProgress >= 70) {
          if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
          }
        }
      }

      @Override
      public void onReceivedTitle(WebView view, String title) {
        // 设置标题
        toolbar.setTitle(title);
      }
    });

    // Downloads are only logged; no file is fetched here.
    webView2.setDownloadListener(
        (String url, String userAgent, String contentDisposition, String mimetype, long contentLength) -> {
            logDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength);
    });

    // 加载页面
    // The cookie goes to the URL the activity was started with, also after recreation.
    setupWebView(webView2, getIntent().getStringExtra("extra_url"), disableCache, apiUserAgent, authorization);
    // The first page loads through the same handleUrlLoading path as later navigations, using url,
    // which may come from saved state.
    handleUrlLoading(webView2, url);
  }
}
