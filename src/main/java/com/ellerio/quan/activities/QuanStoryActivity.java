/*
 * Shows a full-screen WebView under a toolbar and loads a URL read from SettingManager's settings
 * each time the screen is created. start uses a plain Intent that carries no param.
 */
package com.ellerio.quan.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ellerio.quan.R;
import app.manager.SettingManager;

/**
 * Shows the story web page whose URL comes from the settings.
 */
public class QuanStoryActivity extends BaseActivity {

    public static void start(final Context context) {
        context.startActivity(new Intent(context, QuanStoryActivity.class));
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quan_story);

        initToolbar();
        initWebView();
    }

    private void initToolbar() {
        setSupportActionBar((Toolbar) findViewById(R.id.tb_bar));
    }

    //########## WebView ############
    private void initWebView() {
        final WebView webView = (WebView) findViewById(R.id.wv_quan_story);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        final WebSettings settings = webView.getSettings();
        // Wide viewport plus overview mode lay the page out at its own viewport width and zoom it
        // out to fit the screen. SINGLE_COLUMN then narrows the content to the view's width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        final String url = SettingManager.getInstance().getSettings().guidance_support.birth_story_url;
        webView.loadUrl(url);
    }
}
