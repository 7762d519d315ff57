package com.ellerio.quan.activities;

import android.widget.CompoundButton;

/**
 * Hands the push-messages switch of the group setting screen to its presenter.
 */
class PushMessagesCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final GroupSettingActivity activity;

    PushMessagesCheckedListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.presenter.setPushMessages(isChecked);
    }
}
