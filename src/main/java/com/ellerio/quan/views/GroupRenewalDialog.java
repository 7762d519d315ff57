/*
 * Builds a cancelable confirmation dialog for a single group id. It has a localized message, a
 * cancel button with no listener, and a confirm button. On confirm, the group is looked up in
 * SimpleGroupListManager; if it is found, GroupMemberRenewalActivity starts with the
 * "renew_button" source tag.
 */
package com.ellerio.quan.views;

import android.content.Context;

import androidx.annotation.NonNull;

import com.ellerio.quan.R;
import com.ellerio.quan.activities.GroupMemberRenewalActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.utils.StringResUtils;

public class GroupRenewalDialog extends AlertDialogPlus {

    public GroupRenewalDialog(@NonNull Context context, long groupId) {
        super(context);
        setCancelable(true);
        setMessage(StringResUtils.getString(R.string.group_renewal_dialog_info));
        setNegativeButton(StringResUtils.getString(R.string.common_cancel), null);
        setPositiveButton(StringResUtils.getString(R.string.group_renewal_dialog_ok), new ButtonListener() {
            @Override
            public void onButtonClick(AlertDialogPlus dialog) {
                Group group = SimpleGroupListManager.getInstance().get(groupId);
                // The lookup happens at click time, not when the dialog is built. If the group is
                // gone by then, the confirm button does nothing beyond the dialog's own handling.
                if (group == null) {
                    return;
                }
                GroupMemberRenewalActivity.start(GroupRenewalDialog.this.getContext(), group,
                        null, "renew_button");
            }
        });
    }

}
