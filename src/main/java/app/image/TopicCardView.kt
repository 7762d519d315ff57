/*
 * Fills a shareable topic card from one topic. The interface holds nullable view slots. bindViews
 * fills those slots by id from an inflated layout and scales the card. bindTopic then writes the
 * author, time, group summary, text, files, images, QR codes, like/comment line and video
 * thumbnail into them. Every write goes through a nullable slot, so bindViews has to run first,
 * and a view it could not find is skipped without error. The remaining JvmStatic helpers pass
 * straight through to TopicDetailView2 setup methods so Java callers can reach them through
 * TopicCardBinder.
 */
package app.image

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.widget.NestedScrollView
import com.facebook.drawee.view.SimpleDraweeView
import com.ellerio.quan.R
import com.ellerio.quan.SpannableMaker
import com.ellerio.quan.activities.TemplateLevel
import com.ellerio.quan.data.CommonTopic
import com.ellerio.quan.data.Image
import com.ellerio.quan.data.Member
import com.ellerio.quan.data.Topic
import com.ellerio.quan.data.manager.FullGroupManager
import com.ellerio.quan.data.session.Session
import com.ellerio.quan.data.utils.CurrentUserUtils
import com.ellerio.quan.data.utils.GroupUtils
import com.ellerio.quan.data.utils.MemberUtils
import com.ellerio.quan.fragments.CommonTopicImageFragment.ImageType
import com.ellerio.quan.utils.CollectionUtils
import com.ellerio.quan.utils.DateUtils2
import com.ellerio.quan.utils.DensityUtils
import com.ellerio.quan.utils.StringResUtils
import com.ellerio.quan.utils.UrlUtils
import com.ellerio.quan.views.FileView2
import app.file2.FileTypes
import topic.text.TopicItemBuilder
import database.DatabaseHolder
import strings.StringUtils

/**
 * Implementers only store view references and the TopicDetailView2 setup methods. The binding
 * logic lives in TopicCardBinder, which reads and writes these slots.
 */
interface TopicCardView : TopicDetailView2, CaptureViewProvider {
    /**
     * Hidden when the topic has text but no files and no images. groupOnlyFileOrImgNeedGoneViews
     * is hidden in the reverse case.
     */
    var groupOnlyTextNeedGoneViews: View?
    var groupOnlyFileOrImgNeedGoneViews: View?
    var sdvGroupBg: SimpleDraweeView?
    var sdvAvatar: SimpleDraweeView?
    var container: View?
    var tvTopicFrom: TextView?
    var llImagesLayout: LinearLayout?
    var llFilesLayout: LinearLayout?
    var tvFunWithMembers: TextView?
    var vHpGroupNumber: TextView?
    var vHpGroupName: TextView?
    var tvTopicTitle: TextView?
    var tvTime: TextView?
    var tvUsername: TextView?
    var tvGroupDescription: TextView?
    var tvGroupName: TextView?
    var tvContent: TextView?
    var ivQrCode: ImageView?
    var ivQrCode2: ImageView?
    var scContainerScrollView: FrameLayout?
    var videoThumbnailContainer: View?
    var landVideoImage: SimpleDraweeView?
    var proVideoImage: SimpleDraweeView?
    var ivLandPlay: View?
    var ivProPlay: View?
    var tvLikeCount: TextView?
    var tvCommentCount: TextView?
    var tvLikeCommentCount: TextView?
    var groupHidePartsIds: Group?
    var scroll: NestedScrollView?
    var vHpCover: View?
    var vHpDescription: View?
    var vLikeCommentContainer: View?

    object TopicCardBinder {
        /**
         * 绑定话题
         */
        @JvmStatic
        fun bindTopic(cardView: TopicCardView, adapter: TopicItemModel, context: Context, imageType: ImageType) {
            // A null list or null text counts the same as empty, so a null contentFiles gives
            // hasFiles = false.
            val topic = adapter.topic
            val contentFiles = adapter.contentFiles
            val hasFiles = contentFiles?.isNotEmpty() ?: false
            val contentImages = adapter.contentImages
            val hasImages = contentImages?.isNotEmpty() ?: false
            val text = adapter.contentText
            val hasText = text?.isNotEmpty() ?: false
            // The two checks never both match. A topic with text plus attachments, or with nothing
            // at all, hides neither group. Neither branch sets a view back to VISIBLE.
            if (hasText && !hasFiles && !hasImages) {
                cardView.groupOnlyTextNeedGoneViews?.visibility = View.GONE
            }
            if (!hasText && (hasFiles || hasImages)) {
                cardView.groupOnlyFileOrImgNeedGoneViews?.visibility = View.GONE
            }
            cardView.tvUsername?.text = MemberUtils.getAliasName(topic.groupId, topic.owner)
            cardView.tvTime?.text = DateUtils2.formatSlashDateTime(topic.createTime)
            cardView.tvTopicTitle?.text = adapter.byWhoText
            // fullGroup may be null. Then the name falls back to "?", the number to 0 and the
            // member count to "0", and the partner branch below is skipped.
            val fullGroup = FullGroupManager.getFullGroup(topic.groupId)
            val ownerName = MemberUtils.getAliasName(topic.groupId, fullGroup?.owner)
            val groupName = fullGroup?.name ?: "?"
            val groupNumber = fullGroup?.number ?: 0
            // The estimated count is kept as a string and preferred when present. A blank estimate
            // falls back to the exact membersCount. For example, an estimate of "" with 120
            // members gives "120".
            var membersCount = fullGroup?.estimatedMembersCount ?: ""
            if (membersCount.isBlank()) {
                membersCount = fullGroup?.membersCount?.toString() ?: "0"
            }
            // Prefers the current user's alias in this group from the local alias table. When that
            // alias is null or blank, it uses the session user name.
            val currentUserName: String = run {
                val alias = DatabaseHolder.database.aliasDao().findAlias(Session.userId, topic.groupId)
                if (alias.isNullOrBlank()) Session.userName else alias
            }
            // For a partner the line reads "<alias> 合伙运营 120 人都在这里交流". When the count is "0", only
            // the first part up to 合伙运营 remains.
            if (fullGroup != null && CurrentUserUtils.isGroupPartner(fullGroup)) {
                var desc = "$currentUserName 合伙运营 "
                if (membersCount != "0") {
                    desc += "$membersCount 人都在这里交流"
                }
                cardView.tvGroupDescription?.text = desc
            } else {
                // For everyone else a string resource is formatted with the group owner's alias.
                // The version with a member count is chosen only when the count is not "0".
                cardView.tvGroupDescription?.text = if (membersCount == "0")
                    StringResUtils.getFormattedString(R.string.alias_group_subtitle__see_more_members, ownerName)

                else
                    StringResUtils.getFormattedString(
                        R.string.alias_group_subtitle__see_more_friends, ownerName, membersCount)

            }
            // Takes the name from the topic itself, while vHpGroupName further down uses the full
            // group's name, which is "?" when the group is unknown.
            cardView.tvGroupName?.text = topic.groupName

            cardView.sdvGroupBg?.setImageURI(GroupUtils.getBackgroundUri(fullGroup))

            setAvatar(cardView, adapter.owner, context)

            // A non-null translation replaces whatever setupTopicFrom would have written.
            val topicFromText = adapter.translation
            if (topicFromText != null) {
                cardView.tvTopicFrom?.text = topicFromText
            } else {
                cardView.setupTopicFrom(cardView.tvTopicFrom, topic, imageType.cIndex)
            }

            setContentText(cardView, text, topic.groupId)

            setFiles(cardView, adapter, context, imageType)

            // Images are laid out by the TopicDetailView2 helper at the template level carried by
            // imageType. With no images, the row is collapsed.
            if (!contentImages.isNullOrEmpty()) {
                cardView.setupImagesForLayout(contentImages, cardView.llImagesLayout, context, imageType.cIndex)
            } else {
                cardView.llImagesLayout?.visibility = View.GONE
            }

            // Shows 0 when the full group could not be loaded.
            cardView.vHpGroupNumber?.text = java.lang.String.valueOf(groupNumber)
            cardView.vHpGroupName?.text = groupName
            // Both QR slots get the same topic and level; a slot the layout lacks is skipped.
            cardView.ivQrCode?.let { cardView.setupQrCode(it, topic, imageType.cIndex) }
            cardView.ivQrCode2?.let { cardView.setupQrCode(it, topic, imageType.cIndex) }

            cardView.tvLikeCount?.text = java.lang.String.valueOf(topic.likesCount)
            cardView.tvCommentCount?.text = java.lang.String.valueOf(topic.commentsCount)

            // Builds the summary line from the two counts. 3 likes and 5 comments give
            // "3⼈赞过，5条精彩评论", 0 likes and 5 comments give "5条精彩评论", and both zero leave it blank,
            // which hides the view.
            var likeCommentCount = ""
            if (topic.likesCount > 0) {
                likeCommentCount = topic.likesCount.toString() + "⼈赞过"
            }
            if (topic.commentsCount > 0) {
                if (topic.likesCount > 0) {
                    likeCommentCount += "，"
                }
                likeCommentCount += topic.commentsCount.toString() + "条精彩评论"
            }
            if (likeCommentCount.isBlank()) {
                cardView.tvLikeCommentCount?.visibility = View.GONE
            } else {
                cardView.tvLikeCommentCount?.visibility = View.VISIBLE
                cardView.tvLikeCommentCount?.text = likeCommentCount
            }
            // Includes the member count only when it is not "0"; otherwise a count-free prompt is
            // shown.
            if (membersCount != "0") {
                cardView.tvFunWithMembers?.text = "扫码和" + membersCount + "⼈⼀起阅读星球精彩内容"
            } else {
                cardView.tvFunWithMembers?.text = "扫码⼀起阅读星球精彩内容"
            }
            // Only a CommonTopic can carry a video. The cover's shape picks the thumbnail:
            // 1280x720 is wider than tall and shows the landscape image and play icon. 720x720 or
            // 720x1280 shows the portrait pair. Both images get the cover URL, but only one pair
            // is visible.
            val video = (topic as? CommonTopic)?.video
            if (video != null) {
                cardView.videoThumbnailContainer?.visibility = View.VISIBLE
                cardView.landVideoImage?.visibility = if (video.cover.width > video.cover.height) View.VISIBLE else View.GONE
                cardView.ivLandPlay?.visibility = if (video.cover.width > video.cover.height) View.VISIBLE else View.GONE
                cardView.proVideoImage?.visibility = if (video.cover.width <= video.cover.height) View.VISIBLE else View.GONE
                cardView.ivProPlay?.visibility = if (video.cover.width <= video.cover.height) View.VISIBLE else View.GONE

                cardView.landVideoImage?.setImageURI(video.cover.url)
                cardView.proVideoImage?.setImageURI(video.cover.url)
            } else {
                cardView.videoThumbnailContainer?.visibility = View.GONE
            }
        }

        // Each typed lookup uses as?, so a missing id or a view of another type leaves the slot
        // null instead of throwing. Calling this again replaces every slot.
        @JvmStatic
        fun bindViews(cardView: TopicCardView, view: View, scale: Float) {
            cardView.tvTime = view.findViewById<View>(R.id.create_time) as? TextView
            cardView.tvUsername = view.findViewById<View>(R.id.tv_user_name) as? TextView
            cardView.tvGroupDescription = view.findViewById<View>(R.id.alias_activity_item__subtitle) as? TextView
            cardView.sdvGroupBg = view.findViewById<View>(R.id.alias_activity_item__bg) as? SimpleDraweeView
            cardView.sdvAvatar = view.findViewById<View>(R.id.avatar) as? SimpleDraweeView
            cardView.tvTopicTitle = view.findViewById<View>(R.id.topic_by_who_text) as? TextView
            cardView.groupOnlyTextNeedGoneViews = view.findViewById(R.id.group_only_text_need_gone_views)
            cardView.groupOnlyFileOrImgNeedGoneViews = view.findViewById(R.id.group_only_file_or_img_need_gone_views)
            cardView.ivQrCode = view.findViewById<View>(R.id.iv_qr_code) as? ImageView
            cardView.ivQrCode2 = view.findViewById<View>(R.id.iv_qr_code2) as? ImageView
            cardView.tvTopicFrom = view.findViewById<View>(R.id.alias_activity_item__title) as? TextView
            cardView.tvGroupName = view.findViewById<View>(R.id.alias_activity_item__content) as? TextView
            cardView.llImagesLayout = view.findViewById<View>(R.id.ll_images_layout) as? LinearLayout
            cardView.llFilesLayout = view.findViewById<View>(R.id.ll_files_layout) as? LinearLayout
            // The same container id is stored twice: as a FrameLayout for getScrollContentView and
            // as a plain View for the scaling below.
            cardView.scContainerScrollView = view.findViewById<View>(R.id.container) as? FrameLayout
            cardView.tvContent = view.findViewById<View>(R.id.tv_content) as? TextView
            cardView.groupHidePartsIds = view.findViewById<View>(R.id.alias_activity_item) as? Group
            cardView.scroll = view.findViewById<View>(R.id.scroll) as? NestedScrollView
            cardView.container = view.findViewById(R.id.container)
            cardView.tvFunWithMembers = view.findViewById<View>(R.id.scan_to_read) as? TextView
            cardView.vHpGroupName = view.findViewById<View>(R.id.v_hp_group_name) as? TextView
            cardView.vHpGroupNumber = view.findViewById<View>(R.id.v_hp_group_number) as? TextView
            cardView.vHpCover = view.findViewById(R.id.v_hp_cover)
            cardView.vHpDescription = view.findViewById(R.id.v_hp_description)
            cardView.videoThumbnailContainer = view.findViewById(R.id.video_thumbnail_container)
            cardView.landVideoImage = view.findViewById<View>(R.id.land_video_thumbnail) as? SimpleDraweeView
            cardView.proVideoImage = view.findViewById<View>(R.id.pro_video_thumbnail) as? SimpleDraweeView
            cardView.ivLandPlay = view.findViewById(R.id.iv_land_play)
            cardView.ivProPlay = view.findViewById(R.id.iv_pro_play)
            cardView.tvLikeCount = view.findViewById<View>(R.id.tv_like_count) as? TextView
            cardView.tvCommentCount = view.findViewById<View>(R.id.tv_comment_count) as? TextView
            cardView.tvLikeCommentCount = view.findViewById<View>(R.id.tv_like_comment) as? TextView
            cardView.vLikeCommentContainer = view.findViewById(R.id.v_like_comment_container)
            // Scales the container on both axes around its pivot, which is the view's centre
            // unless set elsewhere. Layout size is unchanged, so only the drawn size changes.
            cardView.container?.run {
                scaleX = scale
                scaleY = scale
            }
        }

        // The display avatar from MemberUtils is parsed into a Uri before it is loaded. A null
        // owner is passed on to getDisplayAvatar as is.
        private fun setAvatar(cardView: TopicCardView, owner: Member?, context: Context) {
            val avatarUri = MemberUtils.getDisplayAvatar(owner)
            val uri = UrlUtils.parseUri(avatarUri)
            cardView.sdvAvatar?.setImageURI(uri, context)
        }

        // Blank text collapses the content view. Otherwise the text is built with emoji handling
        // for the group, and icons are sized from the view's current text size, or 0f when the
        // view is missing.
        private fun setContentText(cardView: TopicCardView, contentText: String?, groupId: Long) {
            if (StringUtils.isBlank(contentText)) {
                cardView.tvContent?.visibility = View.GONE
            } else {
                cardView.tvContent?.visibility = View.VISIBLE
                val newContentText = SpannableMaker.newInstance()
                    .setGroupId(groupId)
                    .setIconSizeDp(cardView.tvContent?.textSize ?: 0f)
                    .buildWithEmojisFlag(contentText, true)
                cardView.tvContent?.text = newContentText
            }
        }

        // Returns early and collapses the layout when contentFiles is null or empty. Each label
        // makes the layout visible and appends one row, so binding twice into the same layout adds
        // the rows again.
        private fun setFiles(cardView: TopicCardView, adapter: TopicItemModel, context: Context, level: ImageType) {
            if (CollectionUtils.isEmptyOrNull(adapter.contentFiles)) {
                cardView.llFilesLayout?.visibility = View.GONE
                return
            }
            // Row labels come from the built topic's file items, not from contentFiles
            // directly. A null or empty label list leaves the layout's visibility untouched.
            val topic = TopicItemBuilder.createFromTopic(adapter.topic)
            val contentLabels = topic.build().filesAttributes
            contentLabels?.forEach {
                cardView.llFilesLayout?.visibility = View.VISIBLE
                when (level) {
                    // At level L1, each file is a row from item_cif_topic_file, with its icon
                    // chosen from the label by FileTypes.
                    ImageType.L1 -> {
                        // Inflating with the parent but attachToRoot false gives the row the
                        // parent's layout params. Those rows are then added explicitly below.
                        val view = LayoutInflater.from(context).inflate(R.layout.item_cif_topic_file, cardView.llFilesLayout, false)
                        val tvFileName = view.findViewById<TextView>(R.id.tv_file_name)
                        tvFileName.text = it.getLabel();
                        view.findViewById<ImageView>(R.id.iv_file).setImageResource(FileTypes.getFileIconResId(it.getLabel()))
                        cardView.llFilesLayout?.addView(view)
                    }
                    else -> {
                        // Every other level uses a FileView2 with a 45dp icon and grey 14-size
                        // text.
                        val fileView = FileView2(context)
                        val iconSize = DensityUtils.dpToPx(45f).toInt()
                        fileView.setIconSize(iconSize)
                        fileView.setTextColor(Color.parseColor("#808080"))
                        fileView.setTextSize(14f)
                        fileView.setFileName(it.getLabel())
                        fileView.setIconSize(iconSize)
                        // The -1 and -2 are ViewGroup.LayoutParams MATCH_PARENT width and
                        // WRAP_CONTENT height.
                        cardView.llFilesLayout?.addView(fileView, -1, -2)
                    }
                }
            }
        }

        // Returns the first child of the container FrameLayout. It is null when the container slot
        // is empty or has no children.
        @JvmStatic
        fun getScrollContentView(cardView: TopicCardView): View? {
            return cardView.scContainerScrollView?.getChildAt(0)
        }

        @JvmStatic
        fun setImages(
            cardView: TopicCardView,
            images: List<Image>,
            layout: LinearLayout?,
            context: Context,
            imageIndex: TemplateLevel,
        ) {
            // The helpers below only forward to the TopicDetailView2 methods with the same arguments.
            cardView.setupImagesForLayout(images, layout, context, imageIndex)
        }

        // Uses the setupQrCode overload that takes an explicit URL instead of deriving one from a
        // topic.
        @JvmStatic
        fun setQrCodeUrl(
            cardView: TopicCardView,
            qrCode: ImageView,
            imageIndex: TemplateLevel,
            url: String,
        ) {
            cardView.setupQrCode(qrCode, imageIndex, url)
        }

        // Same as the topic-based QR setup in bindTopic, but for any ImageView and level.
        @JvmStatic
        fun setQrCode(cardView: TopicCardView, qrCode: ImageView, topic: Topic, imageIndex: TemplateLevel) {
            cardView.setupQrCode(qrCode, topic, imageIndex)
        }

        // Writes the topic-from text into the given view with no translation check, unlike
        // bindTopic.
        @JvmStatic
        fun setTopicText(cardView: TopicCardView, view: TextView?, topic: Topic, imageIndex: TemplateLevel) {
            cardView.setupTopicFrom(view, topic, imageIndex)
        }
    }
}
