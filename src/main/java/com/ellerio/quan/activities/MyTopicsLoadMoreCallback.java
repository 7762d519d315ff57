/*
 * Handles a next-page result for MyTopicsActivity, appending to what is shown instead of replacing
 * it. Results are dropped once the activity is finishing. A failure only ends the loading row and
 * refreshes the adapter. A success appends the topics, merges their id map into the existing one,
 * and keeps paging on while pages have topics.
 */
package com.ellerio.quan.activities;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.request.GetUserTopicsRequest;
import com.ellerio.quan.utils.ToastUtils2;

import android.util.LongSparseArray;

import api.ApiResult;
import api.ErrorParser;

/**
 * Appends the next page of the user's topics to the ones {@link MyTopicsActivity} shows.
 */
class MyTopicsLoadMoreCallback extends GetUserTopicsRequest.GetUserTopicsRequestSpec {
    private final MyTopicsActivity activity;

    MyTopicsLoadMoreCallback(MyTopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldDeliver() {
        return !activity.isFinishing();
    }

    @Override
    public void onResult(ApiResult result, GetUserTopicsRequest.GetUserTopicsResponse response) {
        // Ends the loading row, so that a failed page can be tried again.
        activity.recyclerView.setLoadingMore(false);
        if (result.isFailed()) {
            activity.topicAdapter.notifyDataSetChanged();
            ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.failed_load_topic_data, result));
            return;
        }
        activity.topics.addAll(response.getTopics());
        LongSparseArray map = MyTopicsActivity.buildTopicMapFor(activity, response.getTopics());
        // Entries are merged one at a time, and a key already present is overwritten by the new
        // page's value.
        for (int i = 0; i < map.size(); i++) {
            activity.topicsById.put(map.keyAt(i), map.valueAt(i));
        }
        activity.recyclerView.setHasMore(!response.getTopics().isEmpty());
        activity.topicAdapter.notifyDataSetChanged();
    }
}
