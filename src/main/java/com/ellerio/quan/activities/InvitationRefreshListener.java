/*
 * A pull-to-refresh gesture asks the invitation activity to load its list again; turning off the
 * refresh indicator is left to the load's result.
 */
package com.ellerio.quan.activities;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pulling the invitation list reloads it.
 */
class InvitationRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    private final InvitationActivity activity;

    InvitationRefreshListener(InvitationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.loadInvitations();
    }
}
