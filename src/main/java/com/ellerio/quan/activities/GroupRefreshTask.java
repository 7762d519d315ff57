package com.ellerio.quan.activities;

import com.ellerio.quan.Constants;
import com.ellerio.quan.api.GroupTopicsRequest;

/**
 * Loads the first page of {@link GroupActivityEx}'s group again, replacing the topics shown.
 */
class GroupRefreshTask {
    private final GroupActivityEx activity;

    GroupRefreshTask(GroupActivityEx activity) {
        this.activity = activity;
    }

    void execute() {
        // The group id is the param the screen was started with.
        long groupId = (Long) activity.getParam();
        GroupTopicsRequest.with(activity, "GroupExActivity").load(groupId, Constants.FIRST_PAGE_CURSOR.longValue(), 50, new GroupTopicsCallback(activity));
    }
}
