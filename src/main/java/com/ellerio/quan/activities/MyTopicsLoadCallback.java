/*
 * Handles the first-page result of the user's topics for MyTopicsActivity, whose fields it edits
 * directly. Results are dropped once the activity is finishing. Whatever the outcome, the initial
 * loading view is hidden and the list is shown. On success the old presenters are destroyed, the
 * topics and the id map are rebuilt from the response, and paging stays on only if the page had
 * topics.
 */
package com.ellerio.quan.activities;

import android.view.View;

import com.ellerio.quan.R;
import com.ellerio.quan.network.apireq.request.GetUserTopicsRequest;
import com.ellerio.quan.utils.PresenterBinder;
import com.ellerio.quan.utils.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import api.ApiResult;
import api.ErrorParser;

/**
 * Puts the first page of the user's topics in place of the ones {@link MyTopicsActivity} shows.
 */
class MyTopicsLoadCallback extends GetUserTopicsRequest.GetUserTopicsRequestSpec {
    private final MyTopicsActivity activity;

    MyTopicsLoadCallback(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldDeliver() {
        return !activity.isFinishing();
    }

    @Override
    public void onResult(ApiResult result, GetUserTopicsRequest.GetUserTopicsResponse response) {
        activity.initialLoadingView.setVisibility(View.GONE);
        activity.refreshLayout.setVisibility(View.VISIBLE);
        activity.refreshLayout.setRefreshing(false);
        if (result.isFailed()) {
            ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.failed_load_topic_data, result));
            return;
        }
        // The values of topicsById are collected first so that PresenterBinder can destroy them
        // before the map is replaced below.
        List<Object> oldRows = new ArrayList<Object>();
        for (int i = 0; i < activity.topicsById.size(); i++) {
            oldRows.add(activity.topicsById.valueAt(i));
        }
        PresenterBinder.destroyPresenters((List) oldRows);
        activity.topics.clear();
        activity.topics.addAll(response.getTopics());
        activity.topicsById = MyTopicsActivity.buildTopicMapFor(activity, response.getTopics());
        activity.recyclerView.setHasMore(!response.getTopics().isEmpty());
        activity.topicAdapter.notifyDataSetChanged();
    }
}
