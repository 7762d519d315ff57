/*
 * Edits a group's examination policy through an ExaminationPresenter built from the Group passed
 * to start. The activity acts as the presenter's view. It forwards policy selections, toolbar
 * buttons, back presses and activity results to the presenter, and the presenter drives it back
 * through setExaminationPolicy, showAlertDialog and close. parseParameter must create the
 * presenter before the toolbar and policy listeners are set and before attachView is called.
 */
package com.ellerio.quan.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;

import com.ellerio.quan.R;
import com.ellerio.quan.contracts.ExaminationSettingView;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.policy.ExaminationPolicy;
import com.ellerio.quan.presenters.ExaminationPresenter;
import com.ellerio.quan.views.ExaminationPolicyView;
import com.ellerio.quan.utils.LogUtils;
import com.ellerio.quan.views.XmqToolbar;

public class GroupExaminationSettingActivity extends BaseActivity implements ExaminationSettingView {
    private ExaminationPresenter presenter;

    // view
    private ExaminationPolicyView policyView;

    private static class SettingParams {
        Group group;

        private SettingParams(Group group) {
            this.group = group;
        }
    }

    public static void start(Context activityContext, Group group) {
        startWithContext(activityContext, GroupExaminationSettingActivity.class, new SettingParams(group));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_examination_setting);

        // Finishes when the parameter is missing, is not a SettingParams, or carries a null group.
        // The presenter then stays null, which onDestroy allows for.
        if (!parseParameter()) {
            finish();
            return;
        }

        setupToolbar();
        setupExaminationPolicyView();

        presenter.attachView(this);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void setExaminationPolicy(ExaminationPolicy policy) {
        policyView.setExaminationPolicy(policy);
    }

    /**
     * Not cancelable, so the dialog closes only through one of the two buttons the presenter
     * supplied.
     */
    @Override
    public void showAlertDialog(String message,
                                String okButtonText, DialogInterface.OnClickListener okButtonListener,
                                String cancelButtonText, DialogInterface.OnClickListener cancelButtonListener) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(okButtonText, okButtonListener)
                .setNegativeButton(cancelButtonText, cancelButtonListener)
                .show();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any parameter attached to the result intent is taken and handed to the presenter. When
        // the presenter returns false, the result was not its own and goes to the superclass.
        Object responseData = (data != null) ? takeParam(data) : null;
        if (!presenter.onActivityResult(requestCode, resultCode, responseData)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is null after a failed parseParameter. Otherwise it is destroyed and the
        // field is cleared.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }

        super.onDestroy();
    }

    private boolean parseParameter() {
        Object param = getParam();
        if (param == null || !(param instanceof SettingParams)) {
            LogUtils.e("GroupExaminationSettingActivity", "getParam get null or not instanceof Parameter!!");
            return false;
        }

        SettingParams parameter = (SettingParams) param;
        if (parameter.group == null) {
            LogUtils.e("GroupExaminationSettingActivity", "parameter.mGroup = null!!");
            return false;
        }

        presenter = ExaminationPresenter.create(parameter.group);

        return true;
    }

    public void setupExaminationPolicyView() {
        policyView = (ExaminationPolicyView) findViewById(R.id.epv_examination_policy);
        policyView.setListener(new ExaminationPolicyView.PolicyListener() {
            @Override
            public void onFreeSelected() {
                presenter.onFreeSelected();
            }

            @Override
            public void onPaySelected() {
                presenter.onPaySelected();
            }
        });
    }

    private void setupToolbar() {
        XmqToolbar toolbar = (XmqToolbar) findViewById(R.id.tb_bar);
        // The method reference captures the presenter at setup time, so this must run after
        // parseParameter. The confirm lambda instead reads the field when clicked.
        toolbar.setOnCancelClickListener(presenter::onBackPressed);
        toolbar.setOnConfirmClickListener(() -> presenter.onConfirm());
    }

    /**
     * The superclass is not called. The presenter decides whether to leave, and it ends the screen
     * through close.
     */
    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }
}
