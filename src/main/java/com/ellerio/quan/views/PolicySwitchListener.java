package com.ellerio.quan.views;

/** Told when the user toggles a {@link PolicySwitchView}. */
public interface PolicySwitchListener {
    void onPolicySwitched(PolicySwitchView view, boolean checked);
}
