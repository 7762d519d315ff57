/*
 * Tracks the selected policy against the group's payment state at creation and redraws the view
 * each time the selection changes. onConfirm and onBackPressed both close the view at once when
 * nothing changed. Otherwise confirm sends a group update, and back asks the user before
 * discarding the change. destroy cancels any pending update and drops the view.
 */
package com.ellerio.quan.presenters;

import android.app.Activity;

import com.ellerio.quan.R;
import com.ellerio.quan.contracts.ExaminationSettingView;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.policy.ExaminationPolicy;
import com.ellerio.quan.data.policy.PaidPolicy;
import com.ellerio.quan.utils.ToastUtils2;

import account.session.UpdateGroupDelegate;

/**
 * Keeps the policy chosen on the examination setting screen: free, or paid (the group's join
 * needs examination), and saves a change through the group settings update.
 */
public class ExaminationPresenter {
    private final Group group;
    private final boolean paidAtStart;
    private boolean paidSelected;
    private ExaminationSettingView view;
    private UpdateGroupDelegate delegate;

    private ExaminationPresenter(Group group) {
        this.group = group;
        // Captured once; onConfirm and onBackPressed compare the current selection with this value
        // to detect an unsaved change.
        this.paidAtStart = group.isPaymentGroup();
        this.paidSelected = paidAtStart;
    }

    public static ExaminationPresenter create(Group group) {
        return new ExaminationPresenter(group);
    }

    public void attachView(ExaminationSettingView view) {
        this.view = view;
        showSelection();
    }

    public void onFreeSelected() {
        paidSelected = false;
        showSelection();
    }

    public void onPaySelected() {
        paidSelected = true;
        showSelection();
    }

    public boolean onActivityResult(int requestCode, int resultCode, Object data) {
        return false;
    }

    public void onConfirm() {
        if (view == null) {
            return;
        }
        if (paidSelected == paidAtStart) {
            view.close();
            return;
        }
        Activity activity = view.getActivity();
        delegate = UpdateGroupDelegate.create(activity, "ExaminationPresenter", this);
        // A paid selection is sent as needExamine true and a free selection as false.
        delegate.getRequest().setNeedExamine(paidSelected);
        delegate.updateGroup(group.getId(), new UpdateGroupDelegate.UpdateGroupCallback() {
            @Override
            public void onSuccess(Group updated) {
                // The update can finish after destroy has cleared the view, so the view is checked
                // first.
                if (view != null) {
                    view.close();
                }
            }

            @Override
            public void onFailure(String error) {
                // On failure the screen stays open with the selection unchanged, so the user can
                // confirm again.
                ToastUtils2.postShort(error);
            }
        });
    }

    public void onBackPressed() {
        if (view == null) {
            return;
        }
        if (paidSelected == paidAtStart) {
            view.close();
            return;
        }
        Activity activity = view.getActivity();
        // The confirm button closes the screen and discards the change; cancel has no listener and
        // leaves the screen as it is.
        view.showAlertDialog(activity.getString(R.string.confirm_close),
                activity.getString(R.string.confirm), (dialog, which) -> view.close(),
                activity.getString(R.string.cancel), null);
    }

    public void destroy() {
        if (delegate != null) {
            delegate.cancel();
            delegate = null;
        }
        view = null;
    }

    private void showSelection() {
        if (view != null) {
            // Builds a new policy object on every call: PaidPolicy when paid is selected,
            // ExaminationPolicy otherwise.
            view.setExaminationPolicy(paidSelected ? new PaidPolicy() : new ExaminationPolicy());
        }
    }
}
