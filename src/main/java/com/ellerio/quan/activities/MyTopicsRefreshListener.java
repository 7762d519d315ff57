package com.ellerio.quan.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull to refresh reloads the first page of {@link MyTopicsActivity}.
 */
class MyTopicsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final MyTopicsActivity activity;

    MyTopicsRefreshListener(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadFirstPage();
    }
}
