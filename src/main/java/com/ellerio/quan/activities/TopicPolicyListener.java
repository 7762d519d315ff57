package com.ellerio.quan.activities;

import com.ellerio.quan.views.PolicySwitchListener;
import com.ellerio.quan.views.PolicySwitchView;

/**
 * Hands the topic policy switch of the group setting screen to its presenter.
 */
class TopicPolicyListener implements PolicySwitchListener {
    private final GroupSettingActivity activity;

    TopicPolicyListener(GroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPolicySwitched(PolicySwitchView view, boolean checked) {
        activity.presenter.setTopicAllowed(checked);
    }
}
