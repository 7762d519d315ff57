package com.ellerio.quan.articles;

import app.image.BasePresenter;
import app.image.BaseView;

/**
 * The model side of the WeChat articles screen: it keeps the presenter bound to it.
 */
@SuppressWarnings("rawtypes")
public class WeChatArticlesPresenter implements BasePresenter {
    private BaseView presenter;

    @Override
    public void bindPresenter(BaseView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void unbindPresenter() {
        presenter = null;
    }
}
