package app.group;

import android.app.Activity;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ClipboardUtils;
import com.ellerio.quan.utils.ToastUtil;

/**
 * Copies the group invite message with the returned URL to the clipboard, shows a toast and
 * finishes the activity.
 */
class InviteLinkCallback extends GroupActions.ShareListener
{
    final GroupActions actions;
    final Activity activity;

    InviteLinkCallback(GroupActions actions, Activity a)
    {
        // An inner ShareListener needs an outer GroupActions, so it is bound explicitly here.
        actions.super();
        this.actions = actions;
        activity = a;
    }

    @Override
    public void onSuccess(String url, Long aLong)
    {
        ClipboardUtils.copyToClipboard(activity.getString(R.string.group_share_message_invite, GroupActions.getGroup(actions).getName(), url));
        ToastUtil.postShortRes(R.string.group_invite_copy_success);

        if (!activity.isFinishing())
            activity.finish();
    }
}
