/*
 * Runs a group's invite and share actions for one group, each taking the Activity that started it.
 * The invite-link, QR-code, Moments and WeChat actions ask GroupQrRequest for a link, each with
 * its own target and its own ShareListener subclass; that callback does the share step, and most
 * of them finish the activity after it. The other two actions open MiniProgramLauncher with the
 * group ID and then finish the activity themselves.
 */
package app.group;

import android.app.Activity;
import android.text.TextUtils;

import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtil;

import app.checkin3.ShareTarget;
import invite.GroupQrRequest;
import app.share.MiniProgramLauncher;
import app.share.WeChatShare;

public class GroupActions
{
    private Group group;

    private GroupActions(Group group)
    {
        this.group = group;
    }

    public void shareInviteLink(Activity activity)
    {
        InviteLinkCallback callback = new InviteLinkCallback(this, activity);
        GroupQrRequest.forGroup(group.getId())
                      .request(activity, ShareTarget.InviteUrl, callback);
    }

    public void showQrCode(Activity activity)
    {
        QrCodeCallback callback = new QrCodeCallback(this, activity);
        // No share target here, unlike the other requests; withLoading(true) is asked for only on
        // this path.
        GroupQrRequest.forGroup(group.getId())
                      .withLoading(true)
                      .request(activity, null, callback);
    }

    public void exitGroup(Activity activity)
    {
        MiniProgramLauncher.openFreeShare(activity, group.getId());

        // Finish only when the activity is not already finishing, so finish is not repeated.
        if (!activity.isFinishing())
            activity.finish();
    }

    public void dismissGroup(Activity activity)
    {
        MiniProgramLauncher.openWeekFree(activity, group.getId());

        if (!activity.isFinishing())
            activity.finish();
    }

    public void shareToMoments(Activity activity)
    {
        // Without WeChat the method shows a toast and returns before any link request is made.
        if(!WeChatShare.getInstance().isInstalled()){
            ToastUtil.postShortRes(R.string.group_share_not_install_wechat);
            return;
        }
        MomentsShareCallback callback = new MomentsShareCallback(this, activity);
        GroupQrRequest.forGroup(group.getId())
                      .request(activity, ShareTarget.ShareToMoments, callback);
    }

    public void shareToWechat(Activity activity)
    {
        if(!WeChatShare.getInstance().isInstalled()){
            ToastUtil.postShortRes(R.string.group_share_not_install_wechat);
            return;
        }
        WechatShareCallback callback = new WechatShareCallback(this, activity);
        GroupQrRequest.forGroup(group.getId())
                      .request(activity, ShareTarget.ShareToWechat, callback);
    }

    /**
     * Shared failure and cancel handling for every share callback; subclasses supply only
     * onSuccess. On failure the server text follows a comma when non-empty, e.g. "<failed text>,
     * timeout". Cancel does nothing.
     */
    abstract class ShareListener extends GroupQrRequest.InviteLinkCallback
    {
        @Override
        public void onFailure(String s)
        {
            String alertMessage = StringResUtils.getString(R.string.group_share_message_generate_failed);
            if (!TextUtils.isEmpty(s))
                alertMessage += ", " + s;

            ToastUtil.postShort(alertMessage);
        }

        @Override
        public void onCancel()
        {
        }
    }

    /**
     * Gives the callback classes in other files access to the private group.
     */
    static Group getGroup(GroupActions actions)
    {
        return actions.group;
    }

    public static GroupActions create(Group group)
    {
        return new GroupActions(group);
    }
}
