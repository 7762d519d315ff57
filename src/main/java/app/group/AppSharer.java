/*
 * Shares a link to the app. shareToFriend and shareToTimeline first require WeChatShare to report
 * that it is installed, otherwise they show a toast. They then load the launcher icon, shrink it
 * to a thumbnail and send it with the app name, description and the configured share URL.
 * shareAppLink sends the same name, description and URL through QQShareHelper, with no image.
 */
package app.group;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ellerio.quan.R;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.ToastUtils2;

import app.image.ShareTarget;
import app.manager.SettingManager;
import app.share.QQShareHelper;
import app.share.WeChatShare;
import app.file2.ImageUtils2;

public class AppSharer {
    public static AppSharer newInstance() {
        return new AppSharer();
    }

    private AppSharer() {
    }

    /**
     * Scales the icon to fit 128 by 128, encodes it to bytes and then recycles both the scaled and
     * the original bitmap, so the caller must not use the icon afterwards. A null icon or a failed
     * scale leaves imageData null, and the share still goes ahead without a thumbnail.
     */
    private static void shareWithImage(final Context context, final boolean shareToTimeline, Bitmap icon) {
        byte[] imageData = null;
        if (null != icon) {
            Bitmap bitmap = ImageUtils2.scaleBitmapToFit(icon, -1, 128, 128);
            if (null != bitmap) {
                imageData = ImageUtils2.bitmapToBytes(bitmap, true);
                bitmap.recycle();
            }

            icon.recycle();
        }


        ShareTarget shareTarget = WeChatShare.getInstance();
        String title = context.getString(R.string.app_name);
        String desc = context.getString(R.string.app_description);
        String url = SettingManager.getInstance().getSettings().guidance_support.share_app_url;
        // A timeline share joins the title and description into one string with a newline, for
        // example "name\ndescription". A friend share passes them as separate fields.
        if (shareToTimeline) {
            shareTarget.shareWebpage(imageData, title + "\n" + desc, url);
        } else {
            shareTarget.shareWebpageWithDesc(imageData, title, desc, url);
        }
    }

    private void shareApp(final Context context, final boolean shareToTimeline) {
        if (!WeChatShare.getInstance().isInstalled()) {
            ToastUtils2.postShortRes(R.string.we_chat_uninstalled);
            return;
        }

        ImageLoader.loadBitmap(Uri.parse("res:///" + R.mipmap.ic_launcher),
                this, icon -> shareWithImage(context, shareToTimeline , icon));
    }

    public void shareAppLink(Activity activity){
        String title = activity.getString(R.string.app_name);
        String desc = activity.getString(R.string.app_description);
        String url = SettingManager.getInstance().getSettings().guidance_support.share_app_url;
        QQShareHelper.INSTANCE.shareToQQ(activity, title, desc, url);
    }


    public void shareToFriend(Context context) {
        shareApp(context, false);
    }

    public void shareToTimeline(Context context) {
        shareApp(context, true);
    }
}
