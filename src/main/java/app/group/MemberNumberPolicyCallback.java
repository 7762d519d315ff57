package app.group;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.views.AlertDialogPlus;

/**
 * Handles the member-number update. On failure it flips the switch back; on success with the
 * feature turned on, it shows an explanatory dialog.
 */
class MemberNumberPolicyCallback extends GroupRuleEditViewPresenter.GroupUpdateCallback
{
    final GroupRuleEditViewPresenter presenter;
    final boolean enabled;

    MemberNumberPolicyCallback(GroupRuleEditViewPresenter presenter, boolean enabled)
    {
        presenter.super();
        this.presenter = presenter;
        this.enabled = enabled;
    }

    @Override
    public void onFailure(String error)
    {
        // With no view, nothing happens, including the toast.
        if (!GroupRuleEditViewPresenter.hasView(presenter))
            return;

        // Restores the value that was shown before the user toggled.
        GroupRuleEditViewPresenter.getView(presenter).setEnableMemberNumber(!enabled);
        super.onFailure(error);
    }

    @Override
    public void onSuccess(Group group)
    {
        // Returning here also skips super, so the presenter's group is not replaced when the view
        // is gone.
        if (!GroupRuleEditViewPresenter.hasView(presenter))
            return;

        // The dialog appears only when enabling, not when disabling.
        if (enabled)
        {
            AlertDialogPlus dialog = new AlertDialogPlus(GroupRuleEditViewPresenter.getView(presenter).getContext());
            dialog.setMessage(R.string.group_member_number_dialog_open_message);
            dialog.setPositiveButton(R.string.group_member_number_dialog_open_ok, null);
            dialog.show();
        }
        super.onSuccess(group);
    }
}
