/*
 * Pairs PostPageView with TopicSource and declares content, loading and empty states, comment
 * refresh, paging and back handling.
 */
package app.checkin;

import app.image.BaseView;

public interface TopicDetailPresenter extends BaseView<PostPageView, TopicSource> {
    void showContent();

    void showLoading();

    void showEmpty();

    void refreshComments();

    void loadMore();

    void onBackPressed();
}
