/*
 * Shares a group to WeChat Moments as a web page card. invoke first checks that WeChat is
 * installed, then loads the group's background image asynchronously. The callback passes the
 * bitmap to shareWithBitmap, which turns it into bytes, requests a share URL from the host
 * activity and sends the title, URL and image to WeChatShare.
 */
package com.ellerio.quan.activities

import android.graphics.Bitmap
import com.ellerio.quan.R
import android.widget.LinearLayout
import app.file2.ImageUtils2
import app.checkin3.ShareTarget
import app.share.WeChatShare
import com.ellerio.quan.data.Group
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.utils.ImageLoader
import com.ellerio.quan.utils.LinkUrls
import com.ellerio.quan.utils.ToastUtils2

internal class ShareTopicAction(private val group: Group,
                                private val layout: LinearLayout,
                                private val activity: ActionsActivity,
                                private val shareFlag: Boolean) : () -> Unit {
    override fun invoke() {
        if (!WeChatShare.getInstance().isInstalled) {
            ToastUtils2.postShortRes(R.string.wechat_share_no_installation)
            return
        }

        ImageLoader.loadBitmap(GroupUtils.getBackgroundUri(group), layout, { it ->
            shareWithBitmap(activity,group,shareFlag, it)
        })
    }

    private fun shareWithBitmap(activity: ActionsActivity,
                                group: Group,
                                shareFlag: Boolean,
                                bitmap: Bitmap?) {
        // The bitmap is recycled right after being converted to bytes, so it must not be used
        // later. A null bitmap leaves image null, and that null is passed on to shareWebpage.
        val image = bitmap?.let { bm ->
            ImageUtils2.bitmapToBytes(bm, true).apply {
                bm.recycle()
            }
        }

        activity.createShareUrlObservable(ShareTarget.ShareToMoments, group)
                .subscribe { shareTopicUrl, throwable ->
                    throwable?.message?.let {
                        ToastUtils2.postShort(it)
                    }
                    // A blank or missing share URL cancels the share even with shareFlag set,
                    // where the ranking list link and title replace the returned URL and the
                    // invite title.
                    if (!shareTopicUrl.isNullOrBlank()) {
                        val weChatShare = WeChatShare.getInstance()
                        val title: String
                        val url: String
                        if (shareFlag) {
                            url = LinkUrls.rankingListUrl(group.id.toLong(), Session.userId)
                            title = activity.getString(R.string.ranking_list_share_title,Session.userName, group.name)
                        } else {
                            title = activity.getString(R.string.invite_document, group.name)
                            url = shareTopicUrl
                        }
                        weChatShare.shareWebpage(image, title, url)
                    }
                }
    }

}
