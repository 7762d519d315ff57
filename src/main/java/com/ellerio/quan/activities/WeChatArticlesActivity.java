/*
 * On creation it sets up the toolbar and immediately starts TBSX5BrowserActivity. It does not
 * finish itself, so Back from the browser returns to this screen. The presenter field is written
 * only through attachPresenter, setPresenter and detachPresenter.
 */
package com.ellerio.quan.activities;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;

import com.ellerio.quan.R;
import com.ellerio.quan.articles.WeChatArticlesPresenter;
import com.ellerio.quan.articles.WeChatArticlesView;
import app.image.BasePresenter;
import com.ellerio.quan.presenters.WeChatUrls;

/**
 * Holds only a toolbar. The articles are opened in the browser screen with the URL from
 * WeChatUrls.
 */
public class WeChatArticlesActivity extends BaseActivity implements WeChatArticlesView {

    private WeChatArticlesPresenter presenter;

    @Override
    public void attachPresenter(final BasePresenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // WeChatArticlesPresenter.
        setPresenter((WeChatArticlesPresenter) presenter);
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns whatever was last set, or null before attachPresenter or after detachPresenter.
        return currentPresenter();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wechat_collections);
        initToolbar();
        showArticles();
    }

    //########## View ##########
    public void setPresenter(final WeChatArticlesPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void detachPresenter() {
        presenter = null;
    }

    public WeChatArticlesPresenter currentPresenter() {
        return presenter;
    }


    private void showArticles() {
        TBSX5BrowserActivity.start(this, WeChatUrls.getUrl());
    }


    private void initToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.tb_bar);
        setSupportActionBar(toolbar);
    }
}
