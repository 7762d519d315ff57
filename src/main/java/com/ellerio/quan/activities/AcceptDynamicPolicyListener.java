package com.ellerio.quan.activities;

import com.ellerio.quan.views.PolicySwitchListener;
import com.ellerio.quan.views.PolicySwitchView;

/**
 * Hands the accept-dynamics switch of the group setting screen to its presenter.
 */
class AcceptDynamicPolicyListener implements PolicySwitchListener {
    private final GroupSettingActivity activity;

    AcceptDynamicPolicyListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPolicySwitched(PolicySwitchView view, boolean checked) {
        activity.presenter.setAcceptDynamic(checked);
    }
}
