package com.ellerio.quan.views;

import android.widget.CompoundButton;

/** Keeps the checked field and the description of a PolicySwitchView in step with its switch. */
class PolicySwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PolicySwitchView view;

    PolicySwitchCheckListener(PolicySwitchView view) {
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        view.checked = isChecked;
        view.descriptionView.setText(isChecked ? view.onText : view.offText);
    }
}
