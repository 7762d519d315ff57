/*
 * Finishes the answer to one group invitation once the server replies, editing the invitation
 * activity's list and adapter directly. On failure the list stays as it is and the server's
 * message is shown. On success the invitation leaves the list, and an accepted one with a returned
 * group adds that group.
 */
package com.ellerio.quan.activities;

import com.ellerio.quan.models.GroupInvitation;
import com.ellerio.quan.network.api.requests.InvitationHandleRequest;
import com.ellerio.quan.utils.ToastUtils2;

import api.ApiResult;
import api.ErrorParser;

/**
 * After an invitation was answered: it leaves the list, and an accepted one adds its group.
 */
class HandleInvitationCallback extends InvitationHandleRequest.Callback {
    private final InvitationActivity activity;
    private final boolean accept;
    private final GroupInvitation invitation;

    HandleInvitationCallback(InvitationActivity activity, boolean accept, GroupInvitation invitation) {
        this.activity = activity;
        this.accept = accept;
        this.invitation = invitation;
    }

    @Override
    public void onResult(ApiResult result, InvitationHandleRequest.Response response) {
        // Runs before the failure check, so the progress indicator goes away on both paths.
        activity.hideProgress();
        if (result.isFailed()) {
            ToastUtils2.postShort(ErrorParser.getResultMessage(result));
            return;
        }
        activity.members.remove(invitation);
        activity.adapter.notifyDataSetChanged();
        if (accept && response.getGroup() != null) {
            activity.addGroup(response.getGroup());
        }
    }
}
