/*
 * Displays one topic from a user's footprint list as a compact card: avatar, up to three lines of
 * text, time, group name, an icon for files or the first content image, a video thumbnail, and
 * like, comment and share buttons. A TopicDetailView2 presenter, bound through bindPresenter,
 * supplies the topic for clicks, while showUser fills every view from a TopicViewAttributes
 * snapshot. Clicks on the content or the comment button open the topic screen, and the group name
 * opens the group or its preview. Like and share go to the presenter after a gate check for the
 * group. ButterKnife.bind in init sets the view fields and wires the clicks, so no view field can
 * be used before init has run.
 */
package com.ellerio.quan.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.GroupActivity;
import com.ellerio.quan.activities.GroupPreviewActivity;
import com.ellerio.quan.activities.TopicActivity;
import com.ellerio.quan.data.Group;
import com.ellerio.quan.data.Image;
import com.ellerio.quan.data.QATopic;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.manager.FullGroupManager;
import com.ellerio.quan.data.manager.SimpleGroupListManager;
import com.ellerio.quan.data.utils.CurrentUserUtils;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

import app.file.TopicViewAttributes;

import app.checkin.AudioPlayView;
import app.checkin.TopicDetailView2;
import app.checkin.TopicPageView;

import java.util.List;

import analytics.DiscoverSection;

import kotlin.text.StringsKt;

import app.image.ShareCaptureHelper;
import app.image.VideoImageBinder;

import app.gate.Gate;

/**
 * 用户足迹相关的帖子显示组件
 */
public class FootprintTopicViewImpl extends ForegroundLinearLayout implements TopicPageView, VideoImageBinder {
    @BindView(R.id.v_avatar)
    SimpleDraweeView mAvatarView;
    @BindView(R.id.iv_video_image)
    SimpleDraweeView mVideoImage;

    @BindView(R.id.tv_text)
    TextView mTextView;

    @BindView(R.id.tv_time)
    TextView mTimeView;

    @BindView(R.id.btn_like)
    IconButton mLikeBtn;

    @BindView(R.id.btn_comment)
    IconButton mCommentBtn;

    @BindView(R.id.btn_share)
    IconButton mShareBtn;

    @BindView(R.id.divider)
    View mDividerLine;

    @BindView(R.id.ll_actions)
    LinearLayout mActionsContainer;

    @BindView(R.id.tv_topic_description)
    TextView mTopicDescription;

    @BindView(R.id.tv_essence_mark)
    TextView mEssenceMark;

    @BindView(R.id.iv_icon)
    ResizeableSimpleDraweeView mIconView;

    @BindView(R.id.tv_group_name)
    TextView mGroupNameTextView;

    @BindView(R.id.iv_lock)
    View mLock;

    @BindView(R.id.iv_private_answer)
    View mPrivateAnswer;

    /**
     * Null until bindPresenter and again after unbindPresenter; every click handler checks it
     * before use.
     */
    private TopicDetailView2 presenter;

    /**
     * Id of the user whose footprint is shown. It defaults to 0 and must be set through
     * setOwnerUserId before showUser, or the lock icon is judged for the wrong user.
     */
    private long ownerUserId;

    public FootprintTopicViewImpl(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * Labels the card as a plain topic or a question topic, according to isQATopic.
     */
    private void updateDescription(TopicViewAttributes attributes) {
        if (!attributes.isQATopic()) {
            mTopicDescription.setText(R.string.topic);
        } else {
            mTopicDescription.setText(R.string.qa_topic);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(VERTICAL);

        // Width fills the parent and height wraps the content; a parent that adds the view may
        // replace these params.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inflate(context, R.layout.view_topic_list_footprint_item, this);
        ButterKnife.bind(this, this);
        // Must run after ButterKnife.bind, because mTextView is null until the binding sets it.
        limitTextLines();
    }

    /**
     * Only a QATopic can be answered; any other topic type counts as unanswered.
     */
    private boolean isQaAnswered(TopicViewAttributes attributes) {
        if (attributes.getTopic() instanceof QATopic) {
            return ((QATopic) attributes.getTopic()).isAnswered();
        } else {
            return false;
        }
    }

    private void openTopic() {
        // Opens the topic by id, with the footprint section as its source and sharing allowed.
        TopicActivity.TopicParam param = new TopicActivity.TopicParam(presenter.getTopic().getId());
        param.setSource(new GroupPreviewActivity.OpenSource(null, DiscoverSection.Footprint));
        param.setShareAllowed(true);
        TopicActivity.Companion.start(getContext(), param);
    }

    private void setActionsVisible(boolean visible) {
        ViewUtils.setVisibilityIfChanged(mActionsContainer, visible ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibilityIfChanged(mDividerLine, visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Files take priority over images: if there are any file attributes, the attachment icon shows
     * even when the topic has images. Otherwise the first content image is shown, and with neither
     * the icon is hidden.
     */
    private void updateIcon(TopicViewAttributes attributes) {
        if (!CollectionUtils.isEmptyOrNull(attributes.getFilesAttributes())) {
            mIconView.setImageResource(R.drawable.svg_attachment);
            ViewUtils.setVisibilityIfChanged(mIconView, VISIBLE);
            return;
        }
        List<Image> images = attributes.getTopic().getContentImages();
        if (CollectionUtils.isEmptyOrNull(images)) {
            ViewUtils.setVisibilityIfChanged(mIconView, GONE);
        } else {
            mIconView.setImageURI(images.get(0).getUrl());
            ViewUtils.setVisibilityIfChanged(mIconView, VISIBLE);
        }
    }

    /**
     * A count of zero shows no text, so 0 gives "" and 12 gives "12".
     */
    private void updateLikes(boolean liked, long likeCount) {
        mLikeBtn.setActivated(liked);
        mLikeBtn.setText(likeCount == 0 ? "" : likeCount + "");
    }

    /**
     * The lock shows only when the viewer is the footprint owner, the group's full data and
     * user-specific data are loaded, and footprint is disabled for that group. If the full group
     * is not loaded, the lock stays hidden.
     */
    private void updateLock(TopicViewAttributes attributes) {
        final Group fullGroup = FullGroupManager.INSTANCE.getFullGroup(attributes.getTopic().getGroupId());
        boolean enable = true;
        if (CurrentUserUtils.equalsId(ownerUserId)
                && (fullGroup != null && fullGroup.getUserSpecific() != null)
                && !fullGroup.getUserSpecific().isEnableFootprint()) {
            enable = false;
        }
        ViewUtils.setVisibilityIfChanged(mLock, enable ? View.GONE : View.VISIBLE);
    }

    /**
     * Shown only for a silenced QATopic; every other topic hides the mark.
     */
    private void updatePrivateAnswer(TopicViewAttributes attributes) {
        QATopic qaTopic = attributes.getTopic() instanceof QATopic ? (QATopic) attributes.getTopic() : null;
        if (qaTopic == null) {
            ViewUtils.setVisibilityIfChanged(mPrivateAnswer, GONE);
        } else {
            ViewUtils.setVisibilityIfChanged(mPrivateAnswer, qaTopic.isSilenced() ? VISIBLE : GONE);
        }
    }

    @OnClick
    void clickContent(View v) {
        if (presenter != null && presenter.getTopic() != null) {
            openTopic();
        }
    }

    @OnClick
    void clickGroupName() {
        if (presenter != null && presenter.getTopic() != null) {
            Topic topic = presenter.getTopic();
            Long groupId = topic.getGroupId();
            // Topics without a group id ignore the click.
            if (groupId == null) {
                return;
            }
            // A group found in SimpleGroupListManager opens GroupActivity; any other group opens
            // GroupPreviewActivity.
            if (SimpleGroupListManager.getInstance().get(groupId) == null) {
                GroupPreviewActivity.start(getContext(), groupId);
            } else {
                GroupActivity.start(getContext(), groupId);
            }
        }
    }

    @Override
    public void showUser(TopicViewAttributes attributes) {
        // 用户相关
        setAvatar(attributes.getQuestionerAvatarUri() == null ? attributes.getOwnerAvatarUri() : attributes.getQuestionerAvatarUri());
        // Question topics with both an asker span and question text become "asker：question";
        // otherwise the topic's own text is used. With neither, the builder stays empty and the
        // card shows blank text, not the deleted-topic message.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (attributes.getAskWhoSpan() != null && attributes.getQuestionTextSpan() != null) {
            builder.append(attributes.getAskWhoSpan());
            builder.append("：");
            builder.append(attributes.getQuestionTextSpan().getSpannable());
        } else if (attributes.getText() != null) {
            builder = attributes.getText().getSpannable();
        }
        setContentText(builder);
        setTimeText(attributes.getCreateTime());
        setDigestedVisible(attributes.isDigested());
        updateIcon(attributes);
        setGroupName(attributes.getGroupName());
        updateDescription(attributes);
        // Unanswered question topics hide like, comment and share and leave their counts
        // untouched.
        if (attributes.isQATopic() && !isQaAnswered(attributes)) {
            setActionsVisible(false);
        } else {
            setActionsVisible(true);
            updateLikes(attributes.isLiked(), attributes.getLikesCount());
            setCommentCount(attributes.getCommentCount());
        }
        // Relies on ownerUserId having been set before this call.
        updateLock(attributes);
        bindVideo(attributes.getTopic(), mVideoImage);
        updatePrivateAnswer(attributes);
    }

    @OnClick
    void onClick(View view) {
        // Clicks go on only with a presenter, a topic, a group id and a passing Gate check. Clicks
        // on the private-answer mark also arrive here and fall to default.
        if (presenter == null || presenter.getTopic() == null) {
            return;
        }
        Long groupId = presenter.getTopic().getGroupId();
        if (groupId == null || !Gate.Companion.forGroup(getContext(), groupId).check()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btn_comment:
                openTopic();
                break;
            case R.id.btn_like:
                presenter.toggleLike();
                break;
            case R.id.btn_share:
                // Captures this card as bytes and hands them to the presenter with the share
                // request.
                presenter.showAudioDetail(false, null, ShareCaptureHelper.captureBytes(FootprintTopicViewImpl.this, 350, Bitmap.Config.RGB_565, 280, true));
                break;
            default:
                break;
        }
    }

    /**
     * A null builder shows the deleted-topic placeholder. Otherwise the first newline is removed
     * when it is not at index 0, editing the passed builder in place. For "Hi\nthere" the index is
     * 2 and the text becomes "Hithere", while "\nHi" is shown unchanged; later newlines stay.
     */
    public void setContentText(SpannableStringBuilder builder) {
        if (builder == null) {
            this.mTextView.setText(R.string.topic_deleted_footprint_preview);
        } else {
            int index = StringsKt.indexOf(builder, "\n", 0, true);
            if (index > 0) {
                SpannableStringBuilder spannableStringBuilder = builder.replace(index, index + 1, "");
                this.mTextView.setText(spannableStringBuilder);
            } else {
                this.mTextView.setText(builder);
            }
        }
    }

    @Override
    public TopicDetailView2 getPresenter() {
        return presenter;
    }

    public FootprintTopicViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FootprintTopicViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void limitTextLines() {
        this.mTextView.setMaxLines(3);
    }

    private void setCommentCount(long commentCount) {
        mCommentBtn.setText(commentCount == 0 ? "" : commentCount + "");
    }

    private void setGroupName(String groupName) {
        this.mGroupNameTextView.setText(groupName);
    }

    /**
     * This card has no audio player, so callers always get null.
     */
    @Override
    public AudioPlayView getAudioPlayView() {
        return null;
    }

    public long getOwnerUserId() {
        return ownerUserId;
    }

    @Override
    public void bindPresenter(TopicDetailView2 presenter) {
        this.presenter = presenter;
    }

    public void bindVideo(Topic topic, SimpleDraweeView simpleDraweeView) {
        bindVideoImage(topic, simpleDraweeView);
    }

    /**
     * Looks up the footer by id on each call, since there is no bound field for it.
     */
    public void setFooterVisible(boolean visible) {
        final View footer = findViewById(R.id.v_footer);
        ViewUtils.setVisibilityIfChanged(footer, visible ? VISIBLE : GONE);
    }

    public void setAvatar(Uri avatarUri) {
        mAvatarView.setImageURI(avatarUri);
    }

    public void setDigestedVisible(boolean showDigested) {
        ViewUtils.setVisibilityIfChanged(mEssenceMark, showDigested ? VISIBLE : GONE);
    }

    public void setOwnerUserId(long userId) {
        this.ownerUserId = userId;
    }

    @Override
    public void unbindPresenter() {
        this.presenter = null;
    }

    public void setTimeText(String createTime) {
        mTimeView.setText(createTime);
    }
}
