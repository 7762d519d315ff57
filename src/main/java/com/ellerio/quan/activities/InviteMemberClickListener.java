package com.ellerio.quan.activities;

import android.view.View;

import com.ellerio.quan.R;

/**
 * Click handler of the invite screen's rows: each invite way goes to the screen's presenter, the
 * back button opens the group.
 */
class InviteMemberClickListener implements View.OnClickListener {
    private final InviteMemberActivity activity;

    InviteMemberClickListener(InviteMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.v_we_chat_invite) {
            activity.presenter.shareToWechat(activity);
        } else if (id == R.id.v_moments) {
            activity.presenter.shareToMoments(activity);
        } else if (id == R.id.v_create_invite_link) {
            activity.presenter.shareInviteLink(activity);
        } else if (id == R.id.v_generate_group_qr_code) {
            activity.presenter.showQrCode(activity);
        } else if (id == R.id.btn_back) {
            activity.openGroup();
        }
    }
}
