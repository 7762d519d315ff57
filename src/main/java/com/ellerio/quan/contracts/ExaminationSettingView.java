/*
 * The presenter reads the host activity, pushes the policy to show, raises a message dialog with
 * two labelled buttons that each have their own listener, and closes the screen.
 */
package com.ellerio.quan.contracts;

import android.app.Activity;
import android.content.DialogInterface;

import com.ellerio.quan.data.policy.ExaminationPolicy;

/**
 * What the examination setting screen shows for its presenter.
 */
public interface ExaminationSettingView {
    Activity getActivity();

    void setExaminationPolicy(ExaminationPolicy policy);

    void showAlertDialog(String message,
                         String okButtonText, DialogInterface.OnClickListener okButtonListener,
                         String cancelButtonText, DialogInterface.OnClickListener cancelButtonListener);

    void close();
}
