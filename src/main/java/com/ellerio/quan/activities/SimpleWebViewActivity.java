/*
 * Displays one web page under a titled toolbar, with a loading state that gives way to the page
 * once loading finishes. start packs the title and url into a StartParam passed as the activity
 * parameter. onCreate inflates the layout, finishes if that parameter is missing or of another
 * type, and then sets up the toolbar, state view and web view in that order. The web view comes
 * last because its page-finished callback switches the state view, which must already be found.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellerio.quan.R;
import com.ellerio.quan.views.MultiStateView;
import com.ellerio.quan.views.XmqToolbar;

import lombok.Builder;
import lombok.Getter;

public class SimpleWebViewActivity extends BaseActivity {

  private StartParam param;

  private MultiStateView stateView;

  /**
   * A null title or url becomes an empty string in the StartParam constructor.
   */
  public static void start(Context context, String title, String url) {
    StartParam p = StartParam.builder()
        .title(title)
        .url(url)
        .build();
    startWithContext(context, SimpleWebViewActivity.class, p);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_simple_webview);

    if (!checkParam()) {
      finish();
      return;
    }

    initToolbar();
    initStateView();
    initWebView();
  }

  private void initStateView() {
    stateView = (MultiStateView) findViewById(R.id.msv_container);
    stateView.setViewState(MultiStateView.VIEW_STATE_LOADING);
  }

  /**
   * Only a StartParam parameter passes; on success it is kept in param for the toolbar and web
   * view setup.
   */
  private boolean checkParam() {
    Object o = getParam();
    if (o == null || !(o instanceof StartParam)) {
      return false;
    }
    param = (StartParam) o;
    return true;
  }

  private void initToolbar() {
    XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.tb_bar);
    toolbar.setTitle(param.getTitle());
    toolbar.setOnBackClickListener(this::onBackClicked);
  }

  void onBackClicked() {
    finish();
  }

  private void initWebView() {
    WebView wv = (WebView) findViewById(R.id.wv_container);
    wv.setWebViewClient(new WebViewClient() {
      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Replaces the loading state, set in initStateView, once a page finishes loading.
        stateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
      }
    });
    // A wide viewport with overview mode loads pages zoomed out to fit their width, and the
    // single-column algorithm reflows text to the screen width.
    wv.getSettings().setUseWideViewPort(true);
    wv.getSettings().setLoadWithOverviewMode(true);
    wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
    wv.getSettings().setBuiltInZoomControls(true);
    wv.getSettings().setDisplayZoomControls(false);
    wv.getSettings().setSupportZoom(true);
    wv.loadUrl(param.getUrl());
  }

  /**
   * Its explicit constructor turns a null title or url into an empty string, so values built
   * through the builder or constructor are never null.
   */
  @Getter
  @Builder
  private static class StartParam {
    String title;
    String url;

    public StartParam(String title, String url) {
      this.title = title == null ? "" : title;
      this.url = url == null ? "" : url;
    }

    String getTitle() {
      return title;
    }

    String getUrl() {
      return url;
    }

    static StartParamBuilder builder() {
      return new StartParamBuilder();
    }

    static class StartParamBuilder {
      private String title;
      private String url;

      StartParamBuilder title(String title) {
        this.title = title;
        return this;
      }

      StartParamBuilder url(String url) {
        this.url = url;
        return this;
      }

      StartParam build() {
        return new StartParam(title, url);
      }
    }
  }
}
