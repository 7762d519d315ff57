/*
 * Renders one comment row of a topic and routes taps on it. The constructor binds the views, gives
 * the comment text a CustomLinkMovementMethod and sets the container listeners. bind then stores
 * the comment in currentComment and fills each view from it. Every handler reads currentComment
 * and returns early when it is null, so handlers act on the comment last bound. A tap on your own
 * comment opens the comment menu, a tap on another member's comment opens the reply editor, and
 * long presses outside link spans open the menu.
 */
package com.ellerio.quan.topic.comment;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.ellerio.quan.App;
import com.ellerio.quan.R;
import com.ellerio.quan.activities.EditorActivity;
import com.ellerio.quan.SpannableMaker;
import com.ellerio.quan.data.Comment;
import com.ellerio.quan.data.File;
import com.ellerio.quan.data.Member;
import com.ellerio.quan.data.Topic;
import com.ellerio.quan.data.session.Session;
import com.ellerio.quan.data.utils.GroupUtils;
import com.ellerio.quan.data.utils.TopicUtils;
import com.ellerio.quan.StringResourceCache;
import com.ellerio.quan.ThemeColors;
import com.ellerio.quan.utils.ActivityUtils;
import com.ellerio.quan.utils.StringResUtils;
import com.ellerio.quan.utils.DateUtils2;
import com.ellerio.quan.utils.CollectionUtils;
import com.ellerio.quan.utils.TopicActionHelper;
import com.ellerio.quan.utils.CustomLinkMovementMethod;
import com.ellerio.quan.utils.ViewUtils;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.GroupRenewalDialog;

import app.comment.CommentMenu;
import app.comment.TopicActions;

import view.background.ViewBackgroundController;
import view.background.ViewBackgroundCallback;

public class LittleCommentViewHolder extends RecyclerView.ViewHolder {
  @BindView(R.id.tv_comment) TextView mTvComment;
  @BindView(R.id.tv_location) TextView mTvLocation;
  @BindView(R.id.tv_time) TextView mTvTime;
  @BindView(R.id.tv_reward_count) TextView mTvRewardCount;
  @BindView(R.id.sdv_image) SimpleDraweeView mSdvImage;
  @BindView(R.id.divider) View mDivider;
  @BindView(R.id.ll_container) LinearLayout mLlContainer;
  @BindView(R.id.tv_comment_like_count) TextView mTvCommentLikeCount;
  @BindView(R.id.file_view) FileView2 mFileView;

  /**
   * Fixed for the holder's lifetime; supplies the topic and group ids for likes, the editor, file
   * opening and the renewal check.
   */
  private final Topic topic;
  /**
   * Set only by bind with a non-null comment, and null until the first such bind.
   */
  private Comment currentComment;
  private final TopicActionHelper navigator;

  public LittleCommentViewHolder(View itemView, Topic topic) {
    super(itemView);
    ButterKnife.bind(this, itemView);

    this.topic = topic;
    // Resolved once from the activity behind the item's context; used to open the gallery and
    // files.
    this.navigator = TopicActionHelper.fromActivity(ActivityUtils.getActivity(itemView.getContext()));
    CustomLinkMovementMethod movementMethod = CustomLinkMovementMethod.create();

    // A long press on a link span is swallowed: consumeSpanTouch returns true and nothing else
    // happens.
    movementMethod.setOnLinkLongPressListener((textView, link, s) -> {
      return consumeSpanTouch(textView, link, s);
    });
    // Taps in the comment text outside any span behave like taps on the row. Long presses there
    // also show the menu, but pass the text view so the menu gets a background callback.
    movementMethod.setOnEmptyAreaClickListener(this::onLinkClick);
    movementMethod.setOnEmptyAreaLongPressListener(this::onLinkLongClick);

    mTvComment.setMovementMethod(movementMethod);
    mLlContainer.setOnClickListener(this::onContainerClick);
    mLlContainer.setOnLongClickListener(this::onContainerLongClick);
  }

  /**
   * Highlights the text view even when no comment is bound, then makes the same own-or-other
   * choice as onContainerClick.
   */
  private void onLinkClick(TextView textView) {
    ViewUtils.highlightView(textView);
    Comment comment = currentComment;
    if (comment == null) {
      return;
    }

    // 如果点的是自己的评论，弹窗菜单
    // 如果是别人的评论，打开编辑器进行回复
    if (comment.getOwner().getId().equals(Session.INSTANCE.getUserId())) {
      showCommentMenu(currentComment, null);
    } else {
      openEditor(currentComment);
    }
  }

  /**
   * 文本链接全区域内的长按，都去弹如菜单
   */
  private void onLinkLongClick(TextView textView) {
    Comment comment = currentComment;
    if (comment == null) {
      return;
    }
    // Passing the text view makes showCommentMenu build a ViewBackgroundCallback for it.
    showCommentMenu(currentComment, textView);
  }

  /**
   * These clicks arrive through the debounced listeners that LittleCommentViewHolder_ViewBinding
   * installs.
   */
  @OnClick({R.id.sdv_image, R.id.tv_comment_like_count, R.id.file_view})
  void click(View v) {
    Comment comment = currentComment;
    if (comment == null) {
      return;
    }

    switch (v.getId()) {
      // 查看图片
      case R.id.sdv_image:
        // The gallery gets the comment's full image list and opens at index 0, the image shown as
        // the thumbnail.
        navigator.openGallery(currentComment.getImages(), 0);
        break;

      // 点赞或取消赞
      case R.id.tv_comment_like_count:
        // If the group needs renewal, a renewal dialog is shown and the like is not sent.
        if (renewGroupIfNeeded()) {
          return;
        }
        // Sends the opposite of the current state, so a liked comment is unliked and an unliked
        // one is liked.
        CommentMenu.INSTANCE.likeComment(
            currentComment, !currentComment.isLiked(), topic.getId(), topic.getGroupId());
        break;

      // 查看文件
      case R.id.file_view:
        // bindFiles shows this view only when the file list is non-empty, so get(0) has an element
        // whenever the view can be clicked.
        navigator.openFile(topic.getId(), currentComment.getFiles().get(0), topic.getGroupId());
        break;
    }
  }

  /**
   * 弹出菜单
   *
   * @param targetView 弹窗菜单所在的view，null 则不会传递
   */
  private void showCommentMenu(Comment comment, View targetView) {
    // Stays null when there is no target view, and the menu is shown without a background
    // callback.
    ViewBackgroundCallback callback = null;
    if (targetView != null) {
      callback = new ViewBackgroundCallback(new ViewBackgroundController(targetView));
    }
    CommentMenu.INSTANCE.showCommentMenu(topic, comment, itemView.getContext(), callback);
  }

  @SensorsDataInstrumented
  private void onContainerClick(View v) {
    Comment comment = currentComment;
    if (comment == null) {
      // The click is reported to SensorsDataAutoTrackHelper on both exit paths, after it has been
      // handled.
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
      return;
    }

    // 如果点的是自己的评论，弹窗菜单
    // 如果是别人的评论，打开编辑器进行回复
    if (comment.getOwner().getId().equals(Session.INSTANCE.getUserId())) {
      showCommentMenu(currentComment, null);
    } else {
      openEditor(currentComment);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /** 弹出评论的操作菜单 */
  private boolean onContainerLongClick(View v) {
    // Returning false leaves the long press unconsumed when no comment is bound.
    if (currentComment == null) {
      return false;
    }
    showCommentMenu(currentComment, null);
    return true;
  }

  public void bind(Comment comment) {
    // A null comment hides the whole row and returns before any view or field is touched.
    if (comment == null) {
      itemView.setVisibility(View.GONE);
      return;
    }
    this.currentComment = comment;
    itemView.setVisibility(View.VISIBLE);

    // Each bind step reads currentComment, so the assignment above must come first.
    bindText();
    bindLikeCount();
    bindImage();
    bindRewardCount();
    bindFiles();
    bindTime();
    bindLocation();
  }

  private void bindLocation() {
    mTvLocation.setText(currentComment.getOwner().getLocation());
  }

  private void bindTime() {
    mTvTime.setText(DateUtils2.formatMinuteDate(currentComment.getCreateTime()));
  }

  /**
   * 打赏
   */
  private void bindRewardCount() {
    long rewardCount = currentComment.getRewardsCount();
    // A count of zero or less hides the label. A count of 5 shows the reward_count string
    // formatted with 5.
    if (rewardCount <= 0) {
      mTvRewardCount.setVisibility(View.GONE);
    } else {
      mTvRewardCount.setVisibility(View.VISIBLE);
      mTvRewardCount.setText(StringResUtils.getFormattedString(R.string.reward_count, rewardCount));
    }
  }

  /**
   * 图片
   */
  private void bindImage() {
    // Only the first image's thumbnail is shown, even when the comment has several images.
    if (!CollectionUtils.isEmptyOrNull(currentComment.getImages())) {
      mSdvImage.setVisibility(View.VISIBLE);
      mSdvImage.setImageURI(currentComment.getImages().get(0).getThumbnailUrl());
    } else {
      mSdvImage.setVisibility(View.GONE);
    }
  }

  /**
   * 点赞（喜欢数量）View
   */
  private void bindLikeCount() {
    // A count of 0 gives empty text, so only the icon shows. A count of 12 shows "12".
    mTvCommentLikeCount.setText(currentComment.getLikeCount() == 0
        ? ""
        : ("" + currentComment.getLikeCount()));

    mTvCommentLikeCount.setTextColor(currentComment.isLiked() ? ThemeColors.primary : ThemeColors.secondaryText);

    // The liked state picks both the text colour and the icon, which is drawn to the right of the
    // count at its intrinsic size.
    int likeDrawableResId = currentComment.isLiked() ? R.mipmap.ic_topic_detail_comment_like_already : R.mipmap.ic_topic_detail_comment_like_normal;
    Drawable likeDrawable = ContextCompat.getDrawable(itemView.getContext(), likeDrawableResId);
    mTvCommentLikeCount.setCompoundDrawablesWithIntrinsicBounds(null, null, likeDrawable, null);
  }

  /**
   * 评论文本
   */
  private void bindText() {
    SpannableStringBuilder spannableStringBuilder = buildContentText();
    mTvComment.setText(spannableStringBuilder);
  }

  private SpannableStringBuilder buildContentText() {
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
    // -1 is used as the group id when no topic is set.
    final long groupId = topic == null ? -1 : topic.getGroupId();
    Member owner = currentComment.getOwner();

    // This first maker carries the owner's member colour and is used only for the owner's name
    // span.
    SpannableMaker spannableMaker = SpannableMaker.newInstance()
        .setGroupId(groupId)
        .setMemberColor(TopicUtils.getMemberColor(owner, groupId));

    // 1. 成员名
    spannableStringBuilder.append(spannableMaker.memberSpannable(owner));

    // A fresh maker without the member colour, with its icon size taken from the comment text
    // size, builds the reply label, the repliee's name and the body.
    spannableMaker = SpannableMaker.newInstance().setGroupId(groupId);
    spannableMaker.setIconSizeDp(mTvComment.getTextSize());

    // 2. 回复xxx
    if (currentComment.getRepliee() != null) {
      // Produces a header like "Owner reply_to Repliee": a space and the reply_to string in a
      // fixed colour, then the repliee's name span.
      spannableStringBuilder
          .append(spannableMaker.colored(" " + App.getAppContext().getString(R.string.reply_to), -5000269))
          .append(spannableMaker.setGroupId(groupId).memberSpannable(currentComment.getRepliee()));
    }

    spannableStringBuilder.append(StringResourceCache.getCachedString());

    // The newline puts the comment body on its own line below the name header.
    spannableStringBuilder.append("\n");

    // 3. 回复内容
    spannableStringBuilder.append(spannableMaker.buildWithEmojis(currentComment.getText()));

    return spannableStringBuilder;
  }

  /**
   * 文件
   */
  private void bindFiles() {
    if (CollectionUtils.isEmptyOrNull(currentComment.getFiles())) {
      ViewUtils.setVisibilityIfChanged(mFileView, View.GONE);
    } else {
      ViewUtils.setVisibilityIfChanged(mFileView, View.VISIBLE);
      File file = currentComment.getFiles().get(0);
      mFileView.setFileName(file.getName());
    }
  }

  /**
   * 评论中链接的事件一律消费掉
   */
  private static boolean consumeSpanTouch(TextView textView, ClickableSpan span, String link) {
    // Always true, so link spans in a comment never run their own click handling.
    return true;
  }

  /**
   * true paints the row with a fixed translucent ARGB colour, and false sets 0, which is
   * transparent. The Boolean is unboxed, so it must not be null.
   */
  public void setHighlighted(Boolean isHighlighted) {
    itemView.setBackgroundColor(isHighlighted ? 0x1416B5B0 : 0);
  }

  /**
   * 打开 app 内置的编辑器进行回复
   */
  private void openEditor(Comment comment) {
    // Builds a reply to this comment inside the topic, with the comment's owner as the reply
    // target.
    EditorActivity.StartEditorParam param = EditorActivity.StartEditorParam.createReplyTopic(topic.getId(),
        topic.getGroupId(),
        comment.getId(),
        comment.getOwner());
    TopicActions.INSTANCE.openEditor(itemView.getContext(), topic.getGroupId(), param);
  }

  /**
   * Returns true when the renewal dialog was shown, telling the caller to stop.
   */
  private boolean renewGroupIfNeeded() {
    if (GroupUtils.needsRenew(topic.getGroupId())) {
      new GroupRenewalDialog(itemView.getContext(), topic.getGroupId()).show();
      return true;
    }
    return false;
  }
}
