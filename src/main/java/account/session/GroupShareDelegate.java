/*
 * Shares a group as a web page with a thumbnail. shareGroup loads the group's background bitmap,
 * and the load callback passes it to shareGroupPage. That method turns the bitmap into bytes,
 * recycles it, builds a title and a description, and hands everything to the ShareTarget with the
 * share link.
 */
package account.session;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.image.ShareTarget;
import app.file2.ImageUtils2;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.StringResUtils;

/**
 * 分享组的代理
 */
public class GroupShareDelegate {

    private static void shareGroupPage(Group group, boolean asOwner, Context context,
                                       ShareTarget shareTarget, String shareLink,
                                       Bitmap bitmap) {
        byte[] bytes = null;
        if (bitmap != null) {
            bytes=ImageUtils2.bitmapToBytes(bitmap, true);
            bitmap.recycle();
        }

        // 描述
        String description = group.getDescription();
        // A null or empty description falls back to the owner's name followed by the default share
        // text.
        if (TextUtils.isEmpty(description)) { //default text
            description = group.getOwner().getName() + StringResUtils.getString(R.string.group_info_share_default_desc);
        }

        String title;
        if (asOwner) {
            Context app= App.getAppContext();
            title = app.getString(R.string.group_owner_share_title, group.getName());
        } else {
            // For non-owners, the title joins the sharer's job identity in the group, the session
            // user's name (held in the local named owner), the member share title and the group
            // name.
            Session session = Session.INSTANCE;
            String owner = session.getUserName();
            String memberShareTitle = context.getString(R.string.group_member_share_title);
            title = GroupUtils.getJobIdentityStringById(group, session.getUserId()) +owner+ memberShareTitle+group.getName();
        }

        shareTarget.shareWebpageWithDesc(bytes, title, description, shareLink);
    }

    public void shareGroup(Context context,
                           ShareTarget shareTarget, Group group, boolean isMyGroup, String shareLink) {
        // 获取背景大图
        ImageLoader.loadBitmap(GroupUtils.getBackgroundUri(group), context, bitmap -> GroupShareDelegate.shareGroupPage(group, isMyGroup,
                context, shareTarget, shareLink, bitmap));
    }

}
