/*
 * Handles the result of the check-in fetch made after a check-in topic is published, then opens
 * either the completion screen or the special-topic share screen. Both the day count passed in at
 * construction and the server's own count are compared against the server's target days.
 */
package com.ellerio.quan.activities;

import androidx.lifecycle.Lifecycle;

import com.ellerio.quan.data.Checkin;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.network.apireq.request.GetCheckinRequest;

import analytics.CheckinTrackEvent;

import api.ApiResult;

class CheckinStatusCallback extends GetCheckinRequest.BaseBuilder {
    final ShareTopicPopupActivity activity;
    final Long checkinDays;
    final Long checkinId;
    final Topic topic;
    final Group group;

    @Override
    public void onResult(ApiResult apiResult, GetCheckinRequest.Response response) {
        if (!apiResult.isSucceed()) {
            return;
        }
        Checkin checkin = response.getCheckin();
        if (checkin == null) {
            return;
        }
        boolean isTargetCompleted = checkin.isUserSpecificCompleted();
        // A missing target becomes 0, and then both day-count tests below fail, so only the
        // server's completed flag can count.
        int targetDays = checkin.getCheckinDays() != null ? checkin.getCheckinDays().intValue() : 0;
        int checkinedDays = checkin.getUserSpecificCheckinedDays();
        boolean isAnyTargetCompleted = true;
        // Example: a target of 21 with 21 days passed in counts as completed, and a null or 0
        // passed-in count is ignored.
        if (targetDays > 0 && checkinDays != null && checkinDays > 0 && checkinDays >= ((long) targetDays)) {
            isTargetCompleted = true;
        }
        // This is the same test applied to the server's own checked-in days, for example 22 >= 21.
        boolean isOwnCountCompleted = targetDays > 0 && checkinedDays > 0 && checkinedDays >= targetDays;
        if (!isTargetCompleted && !isOwnCountCompleted) {
            isAnyTargetCompleted = false;
        }
        if (isAnyTargetCompleted) {
            CheckinCompleteActivity.start(checkinId, topic.getGroupId());
        } else if (activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
            // A checkin topic's share image is the special-topic share screen, as in
            // LongImageGeneratorNGActivity.launch.
            ShareSpecialTopicActivity.Companion.navigate(topic.getId());
        }
    }

    CheckinStatusCallback(ShareTopicPopupActivity activity, Long checkinDays, Long checkinId, Topic topic, Group group) {
        this.activity = activity;
        this.checkinDays = checkinDays;
        this.checkinId = checkinId;
        this.topic = topic;
        this.group = group;
    }
}
