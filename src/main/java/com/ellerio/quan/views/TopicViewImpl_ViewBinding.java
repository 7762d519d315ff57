/*
 * Connects a TopicViewImpl to the views inside its layout and detaches them again. The constructor
 * looks up each required view in source, casts it to the field's type and stores it in the target.
 * For clickable views it also installs a listener that forwards to target.onClick, and the
 * close-button container forwards touches to target.touch as well. Views that get a listener are
 * kept in this object's own fields so that unbind can remove those listeners after clearing the
 * target's fields. unbind may run only once, and a second call throws.
 */
package com.ellerio.quan.views;

import android.annotation.SuppressLint;
import androidx.recyclerview.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public class TopicViewImpl_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses null here to detect a repeated call.
   */
  private TopicViewImpl target;

  /**
   * Clickable views are remembered here only so that unbind can remove their listeners. The
   * target's fields are cleared separately.
   */
  private View avatarView;

  private View userNameView;

  private View moreView;

  private View closeButtonView;

  private View deleteView;

  private View retryView;

  private View operationView;

  private View likeView;

  private View commentView;

  private View shareView;

  private View likeMembersView;

  private View rewardersView;

  private View viewMoreCommentsView;

  private View closeButtonContainerView;

  /**
   * The annotation covers the raw touch listener on the close-button container, which returns
   * target.touch's result without calling performClick.
   */
  @SuppressLint("ClickableViewAccessibility")
  public TopicViewImpl_ViewBinding(final TopicViewImpl target, View source) {
    this.target = target;

    // Reused for each lookup. Only the views that get listeners are copied into this object's
    // fields.
    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.sdv_avatar, "field 'mAvatarView' and method 'onClick'");
    // castView checks the view against SimpleDraweeView and reports a type mismatch using the same
    // kind of description.
    target.mAvatarView = Utils.castView(view, R.id.sdv_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
    avatarView = view;
    // The debouncing listener ignores clicks that arrive in quick succession after one is
    // accepted, so a fast double tap reaches onClick once. Every clickable view shares
    // target.onClick, which receives the clicked view.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Follows the same steps as the avatar: find, cast to TextView, remember, and forward clicks
    // to onClick.
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameView' and method 'onClick'");
    target.mUserNameView = Utils.castView(view, R.id.tv_user_name, "field 'mUserNameView'", TextView.class);
    userNameView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without handlers are found and cast in one step and are not kept in this object's
    // fields.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mMoreTextView' and method 'onClick'");
    target.mMoreTextView = Utils.castView(view, R.id.tv_more, "field 'mMoreTextView'", TextView.class);
    moreView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close_btn, "field 'mCloseTopicTextView' and method 'onClick'");
    target.mCloseTopicTextView = Utils.castView(view, R.id.tv_close_btn, "field 'mCloseTopicTextView'", TextView.class);
    closeButtonView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both attachment lists bind as RecyclerView, so the layout must declare that class or a
    // subclass at these ids, or the cast check throws.
    target.mFilesRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'mFilesRecyclerView'", RecyclerView.class);
    target.mImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.gl_images, "field 'mImagesRecyclerView'", RecyclerView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    // The delete, retry and operation buttons follow the same find, cast, remember and listen
    // steps. Each listener must have a matching removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onClick'");
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'mIvCrown'", ImageView.class);
    target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.rl_container_top, "field 'mTopicContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'mRetryTextView' and method 'onClick'");
    target.mRetryTextView = Utils.castView(view, R.id.tv_retry, "field 'mRetryTextView'", TextView.class);
    retryView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLocalPart = Utils.findRequiredViewAsType(source, R.id.fl_local_part, "field 'mLocalPart'", FrameLayout.class);
    target.mSendingLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_local_sending, "field 'mSendingLinearLayout'", LinearLayout.class);
    // The audio player binds as the app's own AudioPlayerViewImpl, so the layout element must be
    // of that type.
    target.mApAudio = Utils.findRequiredViewAsType(source, R.id.ap_audio, "field 'mApAudio'", AudioPlayerViewImpl.class);
    target.mSpace = Utils.findRequiredViewAsType(source, R.id.sp_hold, "field 'mSpace'", Space.class);
    view = Utils.findRequiredView(source, R.id.ib_operation, "field 'mOperationBtn' and method 'onClick'");
    target.mOperationBtn = Utils.castView(view, R.id.ib_operation, "field 'mOperationBtn'", ImageButton.class);
    operationView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mExtraLayout = Utils.findRequiredViewAsType(source, R.id.ll_extra, "field 'mExtraLayout'", LinearLayout.class);
    target.mExtrasButtonsLayout = Utils.findRequiredViewAsType(source, R.id.ll_extra_buttons, "field 'mExtrasButtonsLayout'", LinearLayout.class);
    // The like, comment and share buttons each forward to the same onClick.
    view = Utils.findRequiredView(source, R.id.ib_like, "field 'mLikeBtn' and method 'onClick'");
    target.mLikeBtn = Utils.castView(view, R.id.ib_like, "field 'mLikeBtn'", ImageButton.class);
    likeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_comment, "field 'mCommentBtn' and method 'onClick'");
    target.mCommentBtn = Utils.castView(view, R.id.ib_comment, "field 'mCommentBtn'", ImageButton.class);
    commentView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_share, "field 'mShareBtn' and method 'onClick'");
    target.mShareBtn = Utils.castView(view, R.id.ib_share, "field 'mShareBtn'", ImageButton.class);
    shareView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_members, "field 'mTvLikeMembers' and method 'onClick'");
    target.mTvLikeMembers = Utils.castView(view, R.id.tv_like_members, "field 'mTvLikeMembers'", TextView.class);
    likeMembersView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rewarders, "field 'mTvRewards' and method 'onClick'");
    target.mTvRewards = Utils.castView(view, R.id.tv_rewarders, "field 'mTvRewards'", TextView.class);
    rewardersView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The comments list and the sticky mark are display-only, so they need no entry in the unbind
    // listener block.
    target.mCommentsRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_comments, "field 'mCommentsRecyclerView'", RecyclerView.class);
    target.mStickyMark = Utils.findRequiredViewAsType(source, R.id.tv_sticky_mark, "field 'mStickyMark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_view_more_comments, "field 'mTvViewMoreComments' and method 'onClick'");
    target.mTvViewMoreComments = Utils.castView(view, R.id.tv_view_more_comments, "field 'mTvViewMoreComments'", TextView.class);
    viewMoreCommentsView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The container has no target field. It is looked up only to attach a click listener and a
    // touch listener.
    view = Utils.findRequiredView(source, R.id.fl_container_close_btn, "method 'onClick' and method 'touch'");
    closeButtonContainerView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Touches go to target.touch before click handling. Returning true there consumes the event,
    // so no click is produced.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touch(event);
      }
    });
  }

  /**
   * Order matters here. target is nulled first so that a second call throws, and then the fields
   * and listeners are released so the views no longer reach the target through their listeners.
   */
  @Override
  public void unbind() {
    TopicViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field the constructor set, including those without listeners.
    target.mAvatarView = null;
    target.mUserNameView = null;
    target.mTextView = null;
    target.mMoreTextView = null;
    target.mCloseTopicTextView = null;
    target.mFilesRecyclerView = null;
    target.mImagesRecyclerView = null;
    target.mTimeView = null;
    target.mTvDelete = null;
    target.mIvCrown = null;
    target.mTopicContent = null;
    target.mRetryTextView = null;
    target.mLocalPart = null;
    target.mSendingLinearLayout = null;
    target.mApAudio = null;
    target.mSpace = null;
    target.mOperationBtn = null;
    target.mExtraLayout = null;
    target.mExtrasButtonsLayout = null;
    target.mLikeBtn = null;
    target.mCommentBtn = null;
    target.mShareBtn = null;
    target.mTvLikeMembers = null;
    target.mTvRewards = null;
    target.mCommentsRecyclerView = null;
    target.mStickyMark = null;
    target.mTvViewMoreComments = null;

    // Removing the listeners drops the anonymous listener objects that capture target.
    avatarView.setOnClickListener(null);
    avatarView = null;
    userNameView.setOnClickListener(null);
    userNameView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    operationView.setOnClickListener(null);
    operationView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    likeMembersView.setOnClickListener(null);
    likeMembersView = null;
    rewardersView.setOnClickListener(null);
    rewardersView = null;
    viewMoreCommentsView.setOnClickListener(null);
    viewMoreCommentsView = null;
    // The container is the only view with two listeners, so both are cleared.
    closeButtonContainerView.setOnClickListener(null);
    closeButtonContainerView.setOnTouchListener(null);
    closeButtonContainerView = null;
  }
}
