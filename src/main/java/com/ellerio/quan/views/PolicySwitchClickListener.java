package com.ellerio.quan.views;

import android.view.View;

/** Hands a user's tap on the switch of a PolicySwitchView to its listener. */
class PolicySwitchClickListener implements View.OnClickListener {
    private final PolicySwitchView view;

    PolicySwitchClickListener(PolicySwitchView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (view.listener != null) {
            view.listener.onPolicySwitched(view, view.isChecked());
        }
    }
}
