package com.ellerio.quan.utils.span;

import android.content.Context;
import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.activities.HashtagTopicsActivity;

import app.gate.Gate;

public class HashtagUrlSpan extends CustomUrlSpan {
    /**
     * Held apart from the inherited groupId, which stays null because the two-argument base
     * constructor is used.
     */
    private final long tagGroupId;
    private long tagId;
    private String tagName;

    public HashtagUrlSpan(long tagGroupId, long tagId, String tagName, int color) {
        super("tag_id://" + tagId, color);
        this.tagId = tagId;
        this.tagGroupId = tagGroupId;
        this.tagName = tagName;
    }

    public long getGroupId() {
        return tagGroupId;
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
            // A tag id of 0 still reports the click to analytics before returning.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        Context context = view.getContext();
        // The topics screen opens only when the membership gate check passes for tagGroupId.
        if(Gate.Companion.forInvite(context, tagGroupId, null).check()) {
            HashtagTopicsActivity.start(context, tagGroupId, tagId, tagName);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
