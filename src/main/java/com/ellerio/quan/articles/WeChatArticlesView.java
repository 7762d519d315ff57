package com.ellerio.quan.articles;

import app.image.BasePresenter;

/**
 * The WeChat articles screen as its presenter sees it.
 */
@SuppressWarnings("rawtypes")
public interface WeChatArticlesView {
    void attachPresenter(BasePresenter presenter);

    BasePresenter getPresenter();

    void detachPresenter();
}
