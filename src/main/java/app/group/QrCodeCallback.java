package app.group;

import android.app.Activity;

import com.ellerio.quan.activities.GroupQrCodeActivity;

/**
 * Opens the group QR code screen with the group, the returned URL and the returned Long, then
 * finishes this activity.
 */
class QrCodeCallback extends GroupActions.ShareListener
{
    final GroupActions actions;
    final Activity activity;

    QrCodeCallback(GroupActions actions, Activity a)
    {
        actions.super();
        this.actions = actions;
        activity = a;
    }

    @Override
    public void onSuccess(String url, Long aLong)
    {
        GroupQrCodeActivity.Companion.start(activity, new GroupQrCodeActivity.Companion.Param(GroupActions.getGroup(actions), url, aLong));

        if (!activity.isFinishing())
            activity.finish();
    }
}
