package com.ellerio.quan.utils.span;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.activities.HashtagTopicsActivity;

import app.gate.Gate;

public class HashtagUrlSpan extends CustomUrlSpan {
    private final long groupId3;
    private long tagId;
    private String tagName;

    public HashtagUrlSpan(long groupId3, long tagId, String tagName, int color) {
        super("tag_id://" + tagId, color);
        this.tagId = tagId;
        this.groupId3 = groupId3;
        this.tagName = tagName;
    }

    public long getGroupId() {
        return groupId3;
    }

    public long getTagId() {
        return tagId;
    }

    public String getTagName() { return tagName; }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // tagId 为 0 时标签不可点击
        if (tagId == 0) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        Context context = view.getContext();
        // The topics screen opens only when the membership gate check passes for groupId3.
        if(Gate.Companion.forInvite(context, groupId3, null).check()) {
            HashtagTopicsActivity.start(context, groupId3, tagId, tagName);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
