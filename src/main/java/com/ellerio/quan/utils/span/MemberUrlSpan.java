/*
 * Span for a user mention that opens a profile screen on click. With no group id it opens the
 * general user details screen. With one, it opens the member card for that group, but only if the
 * gate check for the group passes. The base class's signing and URL lookup never run, since
 * onClick is replaced.
 */
package com.ellerio.quan.utils.span;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.activities.UserCardActivity;
import com.ellerio.quan.activities.UserDetailsActivity;

import app.group.UserProfilePresenter;

import app.gate.Gate;

public class MemberUrlSpan extends CustomUrlSpan {
    private long memberId;

    public MemberUrlSpan(long memberId, @Nullable Long groupId, @Nullable Integer color) {
        super("member_id://" + memberId, color);
        this.memberId = memberId;
        // Set after super because the two-argument base constructor leaves groupId null.
        this.groupId = groupId;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        Context context = view.getContext();
        if (this.groupId == null) {
            UserProfilePresenter.Params params = new UserProfilePresenter.Params(memberId);
            UserDetailsActivity.Companion.start(context, params);
        }else {
            if(Gate.Companion.forInvite(context, this.groupId, null).check()) UserCardActivity.start(context, memberId, this.groupId);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
