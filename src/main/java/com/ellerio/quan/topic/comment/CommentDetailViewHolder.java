/*
 * Displays one comment of a topic in a RecyclerView row and turns taps on it into comment actions.
 * The topic is fixed when the holder is created, while bind stores the comment and fills each
 * sub-view through the bind helpers. Every click handler works on that stored comment and does
 * nothing before a first bind. A tap on the row or on blank text opens the reply editor for other
 * members' comments and the action menu for one's own, while long presses open the action menu.
 * The avatar, name, like count, time, image and file views reach the @OnClick method through the
 * generated binding.
 */
package com.ellerio.quan.topic.comment;

import app.cache.RankingCache;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.view.ShapeTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.R;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.activities.EditorActivity;
import com.ellerio.quan.activities.LargeGalleryActivity;
import com.ellerio.quan.activities.UserCardActivity;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.MemberUtils;
import com.ellerio.quan.data.utils.TopicUtils;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.CustomLinkMovementMethod;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;
import com.ellerio.quan.views.GroupRenewalDialog;

import java.util.List;

import app.comment.CommentMenu;
import app.comment.TopicActions;

import view.background.ViewBackgroundCallback;
import view.background.ViewBackgroundController;

public class CommentDetailViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_icon)
    ForegroundSimpleDraweeView mSdvAvatar;

    @BindView(R.id.divider)
    View mDivider;

    @BindView(R.id.sticky)
    View mSticky;

    @BindView(R.id.text_user_name)
    TextView mTvUserName;

    @BindView(R.id.comment_reward_num)
    TextView mTvRewardNum;

    @BindView(R.id.comment_like_count)
    TextView mLikeCount;

    @BindView(R.id.text_time)
    TextView mTvTime;

    @BindView(R.id.text_location)
    TextView mTvLocation;

    @BindView(R.id.comment_text)
    TextView mTvCommentContent;

    @BindView(R.id.iv_image)
    SimpleDraweeView mIvImage;

    @BindView(R.id.gif_flag)
    ImageView mGifFlag;

    @BindView(R.id.image_container)
    FrameLayout mImageContainer;

    @BindView(R.id.text_file)
    FileView2 mFileView;

    //-- 活跃会员 Tag --
    @BindView(R.id.active_tag)
    ShapeTextView activeMemberText;

    /**
     * Topic the comment belongs to. Its id and group id feed likes, profile links, files, menus
     * and the reply editor.
     */
    private Topic topic;
    /**
     * Set by bind and never cleared, so handlers act on the most recently bound non-null comment.
     */
    private Comment currentComment;
    /**
     * Resolved once from the row's Activity and used by click() to open the gallery or the first
     * file.
     */
    private TopicActionHelper attachmentHandler;

    public CommentDetailViewHolder(View itemView, Topic topic) {
        super(itemView);
        // Binding must run before the movement method is attached, because mTvCommentContent is
        // only assigned by ButterKnife.
        ButterKnife.bind(this, itemView);

        attachmentHandler = TopicActionHelper.fromActivity(ActivityUtils.getActivity(itemView.getContext()));
        this.topic = topic;

        CustomLinkMovementMethod movementMethod = CustomLinkMovementMethod.create();
        // Long-pressing a link inside the text reports true for every span and URL. Taps and long
        // presses on blank parts of the text reuse the row's own click and long-click rules.
        movementMethod.setOnLinkLongPressListener(CommentDetailViewHolder::shouldInterceptSpanClick);
        movementMethod.setOnEmptyAreaClickListener(this::onContentClick);
        movementMethod.setOnEmptyAreaLongPressListener(this::onContentLongClick);
        mTvCommentContent.setMovementMethod(movementMethod);

        itemView.setOnClickListener(this::onItemClick);
        itemView.setOnLongClickListener(this::onItemLongClick);
    }

    // 星球需要续期时弹出续期对话框并返回 true
    private boolean checkGroupRenewal() {
        if (GroupUtils.needsRenew(topic.getGroupId())) {
            GroupRenewalDialog dialog =
                    new GroupRenewalDialog(itemView.getContext(), topic.getGroupId());
            dialog.show();
            return true;
        }
        return false;
    }

    /**
     * Compares the owner's id with the session user id via equals, so it needs an owner with a
     * non-null id.
     */
    private boolean isOwnComment() {
        if (currentComment == null) {
            return false;
        }

        return currentComment.getOwner().getId().equals(Session.INSTANCE.getUserId());
    }

    private void onContentClick(TextView widget) {
        if (currentComment == null) {
            return;
        }

        // Same rule as onItemClick, so tapping blank text behaves like tapping the row.
        if (isOwnComment()) {
            showActionMenu(currentComment, null);
        } else {
            openReplyEditor(currentComment);
        }
    }

    private void onContentLongClick(TextView widget) {
        if (currentComment == null) {
            return;
        }

        // Passes the text view so the menu receives a background callback for it.
        showActionMenu(currentComment, widget);
    }

    /**
     * All parameters are ignored; the result is true for every link.
     */
    private static boolean shouldInterceptSpanClick(TextView widget, ClickableSpan span,
                                                    String url) {
        return true;
    }

    /**
     * text_time is listed but has no case, so tapping the time does nothing. Once bindImages has
     * installed its own listener on mIvImage, that listener replaces the one that leads here, and
     * image taps go to onImageClick instead of openGallery.
     */
    @OnClick({R.id.comment_like_count, R.id.iv_icon, R.id.text_user_name, R.id.text_time,
            R.id.iv_image, R.id.text_file,})
    void click(View v) {
        if (null == currentComment) {
            return;
        }

        switch (v.getId()) {
            case R.id.comment_like_count:
                // When the group needs renewal, the dialog is shown and no like request is sent.
                if (checkGroupRenewal()) {
                    break;
                }

                // Sends the opposite of the current liked flag. The row itself is not redrawn
                // here.
                CommentMenu.INSTANCE.likeComment(currentComment,
                        !currentComment.isLiked(),
                        topic.getId(),
                        topic.getGroupId());
                break;
            case R.id.iv_icon:
            case R.id.text_user_name:
                Member owner = currentComment.getOwner();
                UserCardActivity.start(v.getContext(),
                        owner.getId(),
                        topic.getGroupId());
                break;
            case R.id.iv_image:
                attachmentHandler.openGallery(currentComment.getImages(), 0);
                break;
            case R.id.text_file:
                // Without files nothing opens; otherwise only the first file of the list is passed
                // on.
                if (CollectionUtils.isEmptyOrNull(currentComment.getFiles())) {
                    break;
                }

                attachmentHandler.openFile(topic.getId(),
                        currentComment.getFiles().get(0),
                        topic.getGroupId());
                break;
            default:
                break;
        }
    }

    @SensorsDataInstrumented
    private void onItemClick(View view) {
        // 一般情况下，点击跳到回复界面。自己的评论则弹出评论长按菜单
        if (currentComment == null) {
            // The click is reported to the analytics helper on every exit path, including this
            // early one.
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        if (isOwnComment()) {
            showActionMenu(currentComment, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        } else {
            openReplyEditor(currentComment);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    }

    private boolean onItemLongClick(View v) {
        if (currentComment == null) {
            return false;
        }

        // Returning true consumes the long press so no click follows it.
        showActionMenu(currentComment, v);
        return true;
    }

    @SensorsDataInstrumented
    private void onImageClick(List<Image> images, View view) {
        // An empty or null list only records the click. Otherwise the full gallery opens at the
        // first image with a dot indicator.
        if (CollectionUtils.isEmptyOrNull(images)) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }

        LargeGalleryActivity.startByDataImage(itemView.getContext(),
                images,
                0,
                LargeGalleryActivity.IndicatorType.DOT_INDICATOR);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void bindLocation() {
        mTvLocation.setText(currentComment.getOwner().getLocation());
    }

    private void bindSticky() {
        mSticky.setVisibility(currentComment.isSticky() ? View.VISIBLE : View.GONE);
    }

    private void bindContent() {
        // A null topic is tolerated here by giving the span builder a null group id.
        Long groupId = (topic == null) ? null : topic.getGroupId();
        SpannableMaker maker = SpannableMaker.newInstance().setGroupId(groupId);
        // The icon size comes from the text view's current text size so inline emoji icons follow
        // the text.
        maker.setIconSizeDp(mTvCommentContent.getTextSize());
        Spannable span = maker.buildWithEmojis(currentComment.getText());

        // An empty result, including empty comment text, hides the text view instead of leaving a
        // blank line.
        if (TextUtils.isEmpty(span)) {
            mTvCommentContent.setVisibility(View.GONE);
        } else {
            mTvCommentContent.setVisibility(View.VISIBLE);
            mTvCommentContent.setText(span);
        }
    }

    private void bindFile() {
        if (CollectionUtils.isEmptyOrNull(currentComment.getFiles())) {
            // Only the first file's name is shown, even when the comment carries several files.
            ViewUtils.setVisibilityIfChanged(mFileView, View.GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mFileView, View.VISIBLE);
            mFileView.setFileName(currentComment.getFiles().get(0).getName());
        }
    }

    private void bindImages() {
        List<Image> images = currentComment.getImages();
        if (CollectionUtils.isEmptyOrNull(images)) {
            ViewUtils.setVisibilityIfChanged(mImageContainer, View.GONE);
            return;
        }

        // Only the first image's thumbnail is shown, with the GIF badge when its type is exactly
        // "gif".
        Image firstImage = images.get(0);

        ViewUtils.setVisibilityIfChanged(mImageContainer, View.VISIBLE);
        ViewUtils.setVisibilityIfChanged(mGifFlag, "gif".equals(firstImage.getType()) ?
                View.VISIBLE :
                View.GONE);

        mIvImage.setImageURI(firstImage.getThumbnailUrl());
        // Set on each bind so the lambda captures this comment's list. It replaces the listener
        // installed by the generated binding.
        mIvImage.setOnClickListener(v -> onImageClick(images, v));
    }

    private void bindLikes() {
        // A zero count shows an empty label, so the like icon appears alone; 3 likes show "3".
        mLikeCount.setText(
                currentComment.getLikeCount() == 0 ? "" : "" + currentComment.getLikeCount());
        mLikeCount.setTextColor(
                currentComment.isLiked() ? ThemeColors.themeColorB :
                        ThemeColors.themeColorF);
        // Liked comments use themeColorB and the _n icon, and unliked ones use themeColorF and the
        // plain icon, drawn to the right of the count.
        Drawable rightDrawable = ContextCompat.getDrawable(itemView.getContext(),
                currentComment.isLiked() ?
                        R.drawable.topic_comment_item_like_icon_n :
                        R.drawable.topic_comment_item_like_icon);

        mLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
    }

    private void bindRewards() {
        long num = currentComment.getRewardsCount();
        // Hidden for zero or negative counts, although the formatted text is set either way.
        mTvRewardNum.setVisibility(num <= 0 ? View.GONE : View.VISIBLE);
        mTvRewardNum.setText(StringResUtils.getFormattedString(R.string.topic_tip_distributed_rewards, num));
    }

    private void bindOwner() {
        Member owner = currentComment.getOwner();

        mSdvAvatar.setImageURI(owner.getAvatarUrl());
        mTvUserName.setTextColor(TopicUtils.getMemberColor(owner, topic.getGroupId()));
        mTvUserName.setText(MemberUtils.getDisplayName(owner));

        // The active-member tag shows only when the ranking cache lists this owner for the topic's
        // group.
        if (RankingCache.RankingUpdater.hasUserInRanking(topic.getGroupId(), owner.getId())) {
            activeMemberText.setVisibility(View.VISIBLE);
        } else {
            activeMemberText.setVisibility(View.GONE);
        }
    }

    private void bindTime() {
        mTvTime.setText(DateUtils2.formatMinuteDate(currentComment.getCreateTime()));
    }

    public void setHighlighted(Boolean highlighted) {
        // The highlight is an ARGB color with alpha 0x14, about 8% opacity, and false sets a fully
        // transparent background. A null Boolean throws on unboxing.
        itemView.setBackgroundColor(highlighted ? 0x1416B998 : 0x00000000);
    }

    public void bind(Comment comment) {
        // A null comment hides the row but leaves currentComment as it was.
        if (null == comment) {
            itemView.setVisibility(View.GONE);
            return;
        }
        itemView.setVisibility(View.VISIBLE);

        currentComment = comment;

        // Each helper reads currentComment, so it must be assigned before these calls.
        bindOwner();
        bindLikes();
        bindTime();
        bindContent();
        bindImages();
        bindSticky();
        bindRewards();
        bindFile();
        bindLocation();
    }

    private void showActionMenu(Comment comment, View view) {
        // Only long presses pass a view. Clicks pass null, and the menu then gets no background
        // callback.
        ViewBackgroundCallback cb = null;
        if (view != null) {
            ViewBackgroundController controller = new ViewBackgroundController(view);
            cb = new ViewBackgroundCallback(controller);
        }
        CommentMenu.INSTANCE.showCommentMenu(topic, comment, itemView.getContext(), cb);
    }

    private void openReplyEditor(Comment comment) {
        // Builds a reply aimed at this comment's id and owner within the topic and its group.
        EditorActivity.StartEditorParam param =
                EditorActivity.StartEditorParam.createReplyTopic(topic.getId(),
                topic.getGroupId(), comment.getId(), comment.getOwner());

        TopicActions.INSTANCE.openEditor(itemView.getContext(), topic.getGroupId(), param);
    }
}
