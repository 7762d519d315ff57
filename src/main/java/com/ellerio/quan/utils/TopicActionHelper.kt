/*
 * Binds one Activity or Fragment, obtained through the two factory methods, and uses its context
 * to open screens, show confirm dialogs and action sheets, and share topics to WeChat.
 * `getContext` is the one place the host is resolved, and every action goes through it. Sharing is
 * a chain: `shareToMoments` or `shareToWechat` calls `loadThumbnailAndShare`, which picks and
 * loads a thumbnail. It then calls `shareTopic`, which fetches a share URL. The result reaches
 * `ShareCallback`, which builds the texts and hands them to `WeChatShare`. Methods that
 * force-unwrap the context throw if the host no longer has one.
 */
package com.ellerio.quan.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.ellerio.quan.R
import com.ellerio.quan.activities.AdmireActivity
import com.ellerio.quan.activities.GroupActivity
import com.ellerio.quan.activities.LargeGalleryActivity
import com.ellerio.quan.activities.MentionActivity
import com.ellerio.quan.activities.ReportActivity2
import com.ellerio.quan.activities.TopicActivity
import com.ellerio.quan.activities.TopicLikesListActivity
import com.ellerio.quan.activities.UserCardActivity
import com.ellerio.quan.activities.UserDetailsActivity
import com.ellerio.quan.data.Comment
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.File
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.manager.SimpleGroupListManager
import com.ellerio.quan.data.utils.FileUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.data.utils.TopicUtils
import com.ellerio.quan.views.AlertDialogPlus
import com.ellerio.quan.views.ListDialog
import app.file2.ImageUtils2
import com.facebook.imagepipeline.common.ResizeOptions
import app.group.UserProfilePresenter
import app.checkin3.ShareTarget
import share.ShareHelper
import app.share.WeChatShare
import kotlin.jvm.JvmStatic

/**
 * 动态上的菜单操作帮助类，可以统一处理举报、分享等常见操作。
 * 【注意】：
 *
 * **本工具类约定：所有注入进来的对象必须是保持有效的，例如Activity或者Fragment必须保持alive**
 */
class TopicActionHelper {

    /**
     * Set only by the Activity constructor; when set, `getContext` prefers it over the fragment.
     */
    private var activity: Activity? = null

    /**
     * Set only by the Fragment constructor, so exactly one of the two host fields is non-null.
     */
    private var fragment: Fragment? = null

    private constructor(activity: Activity) {
        this.activity = activity
    }

    private constructor(fragment: Fragment) {
        this.fragment = fragment
    }

    /**
     * Receives the share URL from `ShareHelper` and finishes the share. The optional runnable is
     * run only after a share attempt in `onUrlReady`, whether it succeeded or not. It is not run
     * on error or cancel.
     */
    private class ShareCallback(private val bitmap: Bitmap?, private val needRecycleBitmap: Boolean, private val topic: Topic, private val isMoments: Boolean, private val runnable: Runnable?) : ShareHelper.QrCodeCallback {

        /**
         * Encodes the thumbnail first, because the bitmap may be recycled right after encoding and
         * must not be touched later.
         */
        override fun onUrlReady(url: String?) {
            val thumbBytes = if (bitmap != null) {
                val thumbBytes = ImageUtils2.bitmapToBytes(bitmap, true)
                if (needRecycleBitmap) {
                    bitmap.recycle()
                }
                thumbBytes
            } else null

            val wechat = WeChatShare.getInstance()
            val fullGroup = FullGroupManager.getFullGroup(topic.groupId)
            // The description is built in three parts: the group-name text, the owner's identity
            // text unless it equals the default title string, and then the owner's name with a
            // fixed suffix.
            var desc = StringResUtils.getFormattedString(R.string.message_topic_share_to_wechat_desc2, topic.group.name)
            var identity = GroupUtils.getIdentityString(fullGroup, topic.getOwner())
            val appellation = StringResUtils.getString(R.string.wechat_default_title)
            if (identity != appellation) {
                desc += identity
            }
            desc += topic.getOwner().name + StringResUtils.getString(R.string.message_topic_share_to_wechat_desc1)

            var summary = TopicUtils.getShareSummary(topic)
            // The summary is capped at 256 characters; a 300-character summary keeps only its
            // first 256.
            if (summary.length > 256) {
                summary = summary.substring(0, 256)
            }
            val result: Boolean
            // A Moments share sends no description, so `desc` is used only for chat shares.
            if (isMoments) {
                result = wechat.shareWebpage(thumbBytes, summary, url)
            } else {
                result = wechat.shareWebpageWithDesc(thumbBytes, summary, desc, url)
            }
            // A failed share is only logged; the caller gets no separate signal and the runnable
            // still runs.
            if (!result) {
                Logger2.warn("SceneSwitcher", "switchToWeChat failed! send to " + if (isMoments) "moments" else "we chat")
            }
            if (runnable != null) {
                runnable.run()
            }
        }

        override fun onError(error: String?) {
            // The toast shows the generic message, followed by ", <error>" when the error text is
            // non-empty.
            var msg = StringResUtils.getString(R.string.message_error_create_invite_link)
            if (!TextUtils.isEmpty(error)) {
                msg += ", $error"
            }
            ToastUtils2.postShort(msg!!)
        }

        override fun onCancel() {
        }
    }

    /**
     * Returns null when the helper was built from a fragment that currently has no context.
     */
    fun getContext(): Context? {
        return activity ?: fragment?.context
    }

    /**
     * Chooses the share target from `isMoments` and passes the thumbnail on to `ShareCallback`,
     * which may recycle it.
     */
    private fun shareTopic(topic: Topic, isMoments: Boolean, runnable: Runnable?, bitmap: Bitmap?, needRecycleBitmap: Boolean) {
        val topicId = topic.id
        val helper = ShareHelper.forTopic(topicId)
        helper.fetchShareUrl(getContext(), null, if (isMoments) ShareTarget.ShareToMoments else ShareTarget.ShareToWechat, ShareCallback(bitmap, needRecycleBitmap, topic, isMoments, runnable))
    }

    /**
     * If WeChat is not installed, it shows a toast and returns without loading anything and
     * without running the runnable.
     */
    private fun loadThumbnailAndShare(topic: Topic, isMoments: Boolean, runnable: Runnable?) {
        if (!WeChatShare.getInstance().isInstalled()) {
            Toast.makeText(getContext(), R.string.fail_share_to_wechat, Toast.LENGTH_SHORT).show()
            return
        }

        // 确定图片的URI和大小（如果有的话）
        var thumbnail: Uri? = null
        var size: ResizeOptions? = null
        val ct = topic
        if (ct is CommonTopic) {
            val images = ct.getContentImages()
            if (!CollectionUtils.isEmptyOrNull(images)) {
                // Takes the first image whose dimensions are positive and whose integer
                // height/width is below 4. For example, h=799 and w=200 give 3 and the image is
                // kept, while h=800 and w=200 give 4 and it is skipped.
                for (img in images) {
                    val url = img.thumbnailUrl
                    val h = img.thumbnailHeight
                    val w = img.thumbnailWidth

                    val ratio = 4
                    if (h <= 0 || w <= 0 || h / w >= ratio) {
                        // 高度或宽度数据非法，或者高宽比过大的图片不作为缩略图使用
                        continue
                    }

                    // 找到合适的缩略图
                    val minSize = if (h < w) h else w
                    // The resize target is a square of the shorter side: w=300 and h=200 give
                    // 200x200.
                    size = ResizeOptions(minSize, minSize)
                    thumbnail = Uri.parse(url)
                    break
                }
            }
        }
        // 没有可用的缩略图的时候，使用头像
        if (thumbnail == null) {
            // Used when the topic is not a `CommonTopic` or has no suitable image; `parseUri`
            // gives the placeholder resource when the avatar URL is empty.
            val url = MemberUtils.getDisplayAvatar(topic.getOwner())
            thumbnail = UrlUtils.parseUri(url)
        }

        // 加载并缩略图，并发送给微信
        val _size = size
        // `_size` is a val copy of the mutable local that the lambda captures. The loaded bitmap
        // is marked for recycling after encoding.
        ImageLoader.loadBitmapWithOptions(thumbnail, getContext(), _size) { bitmap -> shareTopic(topic, isMoments, runnable, bitmap, true) }
    }

    fun showConfirm(@StringRes messageResId: Int, positiveHandler: Runnable) {
        showDialog(positiveHandler, null, messageResId)
    }

    fun showTitledConfirm(@StringRes titleResId: Int, @StringRes messageResId: Int, positiveHandler: Runnable) {
        showDialog(positiveHandler, titleResId, messageResId)
    }

    fun showMessageDialog(@StringRes messageResId: Int) {
        val dialog = AlertDialogPlus(getContext()!!)
        dialog.setMessage(messageResId)
        dialog.setPositiveButton(R.string.action_confirm, null)
        dialog.show()
    }

    /**
     * Shared by both confirm variants; the title is set only when one is given. The positive
     * button runs the handler, and the cancel button has no listener.
     */
    private fun showDialog(positiveClickRunnable: Runnable, @StringRes titleRes: Int?, @StringRes messageRes: Int) {
        val ctx = getContext()!!
        val dialog = AlertDialogPlus(ctx)
        if (titleRes != null) {
            dialog.setTitle(titleRes)
        }
        dialog.setMessage(messageRes)
        dialog.setPositiveButton(R.string.action_confirm) { positiveClickRunnable.run() }
        dialog.setNegativeButton(R.string.action_cancel, null)
        dialog.show()
    }

    /**
     * Does nothing when the group is not in `SimpleGroupListManager`, for example an unknown or
     * null id.
     */
    fun openGroup(groupId: Long?) {
        val group = SimpleGroupListManager.getInstance().get(groupId)
        if (group != null) {
            val ctx = getContext()
            GroupActivity.startGroup(ctx, group.id)
        }
    }

    fun openFile(topicId: Long, file: File, groupId: Long) {
        FileUtils.startActivity(getContext(), topicId, file, groupId)
    }

    fun openTopic(topicId: Long, isScrollToComments: Boolean) {
        val params = TopicActivity.TopicParam(topicId)
        params.scrollToComment = isScrollToComments
        TopicActivity.start(getContext(), params)
    }

    fun shareToMoments(topic: Topic, runnable: Runnable?) {
        loadThumbnailAndShare(topic, true, runnable)
    }

    fun shareToWechat(topic: Topic, runnable: Runnable?) {
        loadThumbnailAndShare(topic, false, runnable)
    }

    /**
     * Starts from the Activity when there is one, otherwise from the Fragment, so the result is
     * delivered to whichever host this helper wraps.
     */
    fun openMention(groupId: Long, requestCode: Int) {
        val activity = activity
        if (activity != null) {
            MentionActivity.startForResult(activity, groupId, requestCode)
        } else {
            val fragment = fragment
            if (fragment != null) {
                MentionActivity.startForResult(fragment, groupId, requestCode)
            }
        }
    }

    fun openGallery(images: List<Image>, index: Int) {
        LargeGalleryActivity.startByDataImage(getContext(), images, index, LargeGalleryActivity.IndicatorType.DOT_INDICATOR)
    }

    /**
     * `itemsTitle` holds string resource ids that run parallel to `itemsClickHandler`. Each title
     * needs a handler at the same index, and a null id throws at the `!!`.
     */
    fun showActionSheet(itemsTitle: List<Int?>, itemsClickHandler: List<Runnable>, actionListener: ListDialog.DialogCallbacks?) {
        val actionSheet = ListDialog(getContext())
        val count = itemsTitle.size
        for (i in 0 until count) {
            val itemTitle = StringResUtils.getString(itemsTitle[i]!!)
            val itemClickRunnable = itemsClickHandler[i]
            actionSheet.addItem(itemTitle) { itemClickRunnable.run() }
        }

        actionSheet.setLifecycleListener(actionListener)
        actionSheet.show()
    }

    /**
     * Same as `showActionSheet`, but the titles are already text, so they are added without a
     * resource lookup.
     */
    fun showTextActionSheet(itemsTitle: List<CharSequence>, itemsClickHandler: List<Runnable>, actionListener: ListDialog.DialogCallbacks?) {
        val actionSheet = ListDialog(getContext())
        val count = itemsTitle.size
        for (i in 0 until count) {
            val itemClickRunnable = itemsClickHandler[i]
            actionSheet.addItem(itemsTitle[i]) { itemClickRunnable.run() }
        }

        actionSheet.setLifecycleListener(actionListener)
        actionSheet.show()
    }

    fun openUserDetails(userId: Long, groupId: Long) {
        // 跳转到指定用户的个人主页
        val next = getContext()!!
        val params = UserProfilePresenter.Params(userId)
        params.groupId = groupId
        UserDetailsActivity.open(next, params)
    }

    /**
     * Silently skips the report when no context is available.
     */
    fun reportComment(comment: Comment) {
        val ctx = getContext()
        if (ctx != null) {
            val commentId = comment.id
            ReportActivity2.navigate(ctx, commentId = commentId.toLong())
        }
    }

    /**
     * A null topic is ignored.
     */
    fun openAdmire(topic: Topic?) {
        if (topic == null) return
        val ctx = getContext()
        AdmireActivity.start(ctx, topic)
    }

    /**
     * Only a null comment is ignored; the topic is passed on even when it is null.
     */
    fun openAdmireComment(topic: Topic?, comment: Comment?) {
        if (comment == null) return
        val ctx = getContext()
        AdmireActivity.start(ctx, topic, comment)
    }

    /**
     * A null topic id is ignored; `likesSum` and `groupId` are passed through unchanged.
     */
    fun openTopicLikes(topicId: Long?, likesSum: Int, groupId: Long?) {
        if (topicId == null) return
        val ctx = getContext()
        TopicLikesListActivity.start(ctx, topicId, likesSum, groupId)
    }

    fun openUserCard(member: Member, groupId: Long) {
        val ctx = getContext()!!
        UserCardActivity.start(ctx, member.id, groupId)
    }

    companion object {

        /**
         * The constructors are private, so these two factories are the only way to get a helper.
         */
        @JvmStatic
        fun fromActivity(activity: Activity): TopicActionHelper {
            return TopicActionHelper(activity)
        }

        @JvmStatic
        fun fromFragment(fragment: Fragment): TopicActionHelper {
            return TopicActionHelper(fragment)
        }
    }


}
