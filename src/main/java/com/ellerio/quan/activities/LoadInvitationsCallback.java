/*
 * Applies the result of loading the invitation list to the activity, whose fields it edits
 * directly. Once the activity is finishing, nothing happens. Otherwise the loading and refresh
 * indicators stop. A failure shows the error state and message but keeps the old rows.
 */
package com.ellerio.quan.activities;

import com.ellerio.quan.network.api.requests.InvitationListRequest;
import com.ellerio.quan.utils.ToastUtils2;

import api.ApiResult;
import api.ErrorParser;

/**
 * Puts the loaded invitations in the list; on failure the list stays and the error is shown.
 */
class LoadInvitationsCallback extends InvitationListRequest.Callback {
    private final InvitationActivity activity;

    LoadInvitationsCallback(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ApiResult result, InvitationListRequest.Response response) {
        if (activity.isFinishing()) {
            return;
        }
        activity.hideLoading();
        activity.refreshLayout.setRefreshing(false);
        if (result.isFailed()) {
            activity.emptyView.showError();
            ToastUtils2.postShort(ErrorParser.getResultMessage(result));
            return;
        }
        activity.emptyView.showEmpty();
        // On success the whole list is replaced by the server's invitations, not merged with them.
        activity.members.clear();
        activity.members.addAll(response.getInvitations());
        activity.adapter.notifyDataSetChanged();
    }
}
