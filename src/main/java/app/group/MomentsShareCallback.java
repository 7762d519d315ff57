package app.group;

import android.app.Activity;
import android.graphics.Bitmap;

import com.ellerio.quan.R;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.ImageLoader;

import app.file2.ImageUtils2;
import app.share.WeChatShare;

/**
 * Loads the group's background image and shares the returned URL to WeChat Moments with the group
 * name and that thumbnail, then finishes the activity.
 */
class MomentsShareCallback extends GroupActions.ShareListener
{
    final GroupActions actions;
    final Activity activity;

    MomentsShareCallback(GroupActions actions, Activity a)
    {
        actions.super();
        this.actions = actions;
        activity = a;
    }

    @Override
    public void onSuccess(String url, Long aLong)
    {
        // The bitmap loads asynchronously, and the share step waits for the loader's callback.
        ImageLoader.loadBitmap(GroupUtils.getBackgroundUri(GroupActions.getGroup(actions)), this, bm -> shareWithBitmap(activity, url, bm));
    }

    private void shareWithBitmap(Activity activity, String url, Bitmap bm)
    {
        // If no bitmap is loaded, the share goes out with a null thumbnail.
        byte[] thumbData = null;
        if (bm != null)
        {
            thumbData = ImageUtils2.bitmapToBytes(bm, true);
            // The bitmap is recycled once its bytes are taken, since nothing reads it afterwards.
            bm.recycle();
        }

        WeChatShare.getInstance()
                   .shareWebpage(thumbData, activity.getString(R.string.group_share_wechat_moment, GroupActions.getGroup(actions).getName()), url);

        if (!activity.isFinishing())
            activity.finish();
    }
}
