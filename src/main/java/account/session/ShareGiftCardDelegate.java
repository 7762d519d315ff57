/*
 * Shares a gift card through WeChat. share shows a toast and stops if WeChat is not installed;
 * otherwise it opens a bottom sheet whose first action passes true and second passes false as
 * shareToWeChatTimeline. Either action loads the group's background image and passes the bitmap to
 * shareImage. shareImage turns it into thumbnail bytes, recycles it, and sends a web page with the
 * gift card's share URL.
 */
package account.session;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.ShareTarget;
import app.file2.ImageUtils2;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ellerio.quan.R;
import com.ellerio.quan.data.GiftCard;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.utils.ImageLoader;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.ToastUtils2;
import com.ellerio.quan.views.ShareSheetGiftCardDialog;
import app.share.WeChatShare;

public class ShareGiftCardDelegate {
    private Context context;
    private GiftCard giftCard;

    private ShareGiftCardDelegate(Context context, GiftCard giftCard) {
        this.context = context;
        this.giftCard = giftCard;
    }

    private void shareImage(boolean shareToWeChatTimeline, Bitmap bitmap) {
        byte[] bitmapData = null;
        // A null bitmap still shares, with null image bytes. The bitmap is recycled after
        // conversion, so it must not be used afterwards.
        if (bitmap != null) {
            bitmapData = ImageUtils2.bitmapToBytes(bitmap, true);
            bitmap.recycle();
        }

        ShareTarget shareTarget = WeChatShare.getInstance();
        String shareTitle =StringResUtils.getFormattedString(R.string.item_share_gift_card_title,
                Session.INSTANCE.getUserName());
        // The timeline branch sends only the title and URL. The other branch adds the group name
        // in corner brackets as the description: a group named Book Club gives 「Book Club」.
        if (shareToWeChatTimeline) {
            shareTarget.shareWebpage(bitmapData, shareTitle,
                    giftCard.getShareUrl());
        } else {
            String shareDespriction = "「" + giftCard.getGroup().getName() + "」";
            shareTarget.shareWebpageWithDesc(bitmapData, shareTitle,
                    shareDespriction,
                    giftCard.getShareUrl());
        }
    }

    private void showShareSheet() {
        ShareSheetGiftCardDialog.ShareSheetActionListener listener
                = new ShareSheetGiftCardDialog.ShareSheetActionListener() {
            @Override
            public void onFirstAction(BottomSheetDialog dialog) {
                dispatchShare(ShareGiftCardDelegate.this, true);
            }

            @Override
            public void onSecondAction(BottomSheetDialog dialog) {
                dispatchShare(ShareGiftCardDelegate.this, false);
            }
        };

        ShareSheetGiftCardDialog shareDialog =
                new ShareSheetGiftCardDialog(context, listener);
        shareDialog.show();
    }

    /**
     * 监听器调用
     */
    private void loadBackgroundAndShare(boolean shareToWeChatTimeline) {
        // The delegate itself is passed to the image loader, and the lambda captures it until the
        // bitmap arrives.
        ImageLoader.loadBitmap(GroupUtils.getBackgroundUri(giftCard.getGroup()), this,
                bitmap -> shareImage(shareToWeChatTimeline, bitmap));
    }

    /**
     * 监听器调用
     */
    static void dispatchShare(ShareGiftCardDelegate delegate, boolean shareToWeChatTimeline) {
        delegate.loadBackgroundAndShare(shareToWeChatTimeline);
    }

    public static void share(Context context, GiftCard giftCard) {
        if (!WeChatShare.getInstance().isInstalled()) {
            ToastUtils2.postShortRes(R.string.general_share_no_wechat);
            return;
        }

        new ShareGiftCardDelegate(context, giftCard).showShareSheet();
    }
}
