package com.ellerio.quan.activities;

import com.ellerio.quan.views.EasyRecyclerView;

/**
 * Scrolling near the end loads the next page of {@link MyTopicsActivity}.
 */
class MyTopicsLoadMoreListener implements EasyRecyclerView.OnLoadMoreListener {
    private final MyTopicsActivity activity;

    MyTopicsLoadMoreListener(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
