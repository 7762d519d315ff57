/*
 * Maps the id of a clicked view to one presenter action of GroupSettingActivity. The presenter is
 * read from the activity on every click, not kept here.
 */
package com.ellerio.quan.activities;

import android.view.View;

import com.ellerio.quan.R;

/**
 * Click handler shared by the group setting screen's rows; each row goes to its presenter.
 */
class GroupSettingClickListener implements View.OnClickListener {
    private final GroupSettingActivity activity;

    GroupSettingClickListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A view whose id matches no branch is ignored, so a new row needs its own branch here.
        if (id == R.id.tv_invite_member) {
            activity.presenter.inviteMember();
        } else if (id == R.id.fl_view_member) {
            activity.presenter.viewMembers();
        } else if (id == R.id.fiv_set_name_and_background || id == R.id.ll_edit_group_description) {
            activity.presenter.editStyle();
        } else if (id == R.id.tv_exit_group) {
            activity.presenter.exitGroup();
        } else if (id == R.id.fiv_set_alias) {
            activity.presenter.editAlias();
        } else if (id == R.id.fiv_get_qr_code) {
            activity.presenter.showQrCode();
        }
    }
}
