package app.group;

import android.app.Activity;

import account.session.GroupShareDelegate;
import app.share.WeChatShare;

/**
 * Shares the group with the returned URL through GroupShareDelegate using the WeChat share
 * instance, then finishes the activity unless it is already finishing.
 */
class WechatShareCallback extends GroupActions.ShareListener
{
    final GroupActions actions;
    final Activity activity;

    @Override
    public void onSuccess(String url, Long aLong)
    {
        new GroupShareDelegate()
                .shareGroup(activity, WeChatShare.getInstance(), GroupActions.getGroup(actions), false, url);

        if (!activity.isFinishing())
            activity.finish();
    }

    WechatShareCallback(GroupActions actions, Activity a)
    {
        actions.super();
        this.actions = actions;
        activity = a;
    }
}
