package com.ellerio.quan.activities;

import com.ellerio.quan.views.PolicySwitchListener;
import com.ellerio.quan.views.PolicySwitchView;

/**
 * Hands the examination switch (checked means free join is off) of the group setting screen to its presenter.
 */
class ExaminationPolicyListener implements PolicySwitchListener {
    private final GroupSettingActivity activity;

    ExaminationPolicyListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPolicySwitched(PolicySwitchView view, boolean checked) {
        activity.presenter.setFreeJoin(!checked);
    }
}
