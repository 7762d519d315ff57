/*
 * Handles the answer to a group topics request for GroupActivityEx. It writes straight into the
 * activity's topics list and adapter.
 */
package com.ellerio.quan.activities;

import com.ellerio.quan.R;
import com.ellerio.quan.network.apireq.request.GetGroupTopicsRequest;
import com.ellerio.quan.utils.ToastUtils2;

import api.ApiResult;
import api.ErrorParser;

/**
 * Puts a loaded page of topics in place of the ones {@link GroupActivityEx} shows.
 */
class GroupTopicsCallback extends GetGroupTopicsRequest.GetGroupTopicsRequestBuilder {
    private final GroupActivityEx activity;

    GroupTopicsCallback(GroupActivityEx activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldDeliver() {
        // Results that arrive after the activity has begun finishing are dropped, so a closing
        // screen is not changed.
        return !activity.isFinishing();
    }

    @Override
    public void onResult(ApiResult result, GetGroupTopicsRequest.GetGroupTopicsResponse response) {
        if (!result.isSucceed()) {
            // On failure a toast shows the error, and the topics already shown stay as they were.
            ToastUtils2.postShort(ErrorParser.formatWithResult(R.string.failed_load_topic_data, result));
            return;
        }
        // Clearing first replaces the list instead of appending to it.
        activity.topics.clear();
        activity.topics.addAll(response.getTopics());
        activity.adapter.notifyDataSetChanged();
    }
}
