/*
 * ButterKnife binding for TopicDetailViewImpl. The constructor looks up each required view in
 * source and casts it into the target's field. For the four clickable views it also attaches a
 * debouncing click listener that forwards to target.onClick, and keeps those views in fields so
 * unbind can detach their listeners. unbind reverses the work exactly once: it nulls every bound
 * field on the target, removes the listeners, and throws if called again.
 */
package com.ellerio.quan.views;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public class TopicDetailViewImpl_ViewBinding implements Unbinder {
  private TopicDetailViewImpl target;

  /**
   * Held only so unbind can remove the click listener installed in the constructor; the three
   * fields below follow the same pattern.
   */
  private View viewAvatar;

  private View viewUserName;

  private View viewOperation;

  private View viewLikeMembers;

  public TopicDetailViewImpl_ViewBinding(final TopicDetailViewImpl target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source. The description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.sdv_avatar, "field 'mAvatarView' and method 'onClick'");
    target.mAvatarView = Utils.castView(view, R.id.sdv_avatar, "field 'mAvatarView'", SimpleDraweeView.class);
    viewAvatar = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick. doClick
    // passes the clicked view to target.onClick, where the view's id selects the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mUserNameView' and method 'onClick'");
    target.mUserNameView = Utils.castView(view, R.id.tv_user_name, "field 'mUserNameView'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that need no click handling are found and cast in one step.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTextView'", TextView.class);
    target.mFilesRecyclerView = Utils.findRequiredViewAsType(source, R.id.ll_files, "field 'mFilesRecyclerView'", RecyclerView.class);
    target.mImagesRecyclerView = Utils.findRequiredViewAsType(source, R.id.gl_images, "field 'mImagesRecyclerView'", RecyclerView.class);
    target.mTimeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTimeView'", TextView.class);
    target.mIvCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'mIvCrown'", ImageView.class);
    target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.rl_container_top, "field 'mTopicContent'", RelativeLayout.class);
    target.mApAudio = Utils.findRequiredViewAsType(source, R.id.ap_audio, "field 'mApAudio'", AudioPlayerViewImpl.class);
    // The operation button and the like-members text are bound like the avatar, each with its own
    // kept view and listener.
    view = Utils.findRequiredView(source, R.id.ib_operation, "field 'mOperationBtn' and method 'onClick'");
    target.mOperationBtn = Utils.castView(view, R.id.ib_operation, "field 'mOperationBtn'", ImageButton.class);
    viewOperation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like_members, "field 'mTvLikeMembers' and method 'onClick'");
    target.mTvLikeMembers = Utils.castView(view, R.id.tv_like_members, "field 'mTvLikeMembers'", TextView.class);
    viewLikeMembers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mStickyMark = Utils.findRequiredViewAsType(source, R.id.tv_sticky_mark, "field 'mStickyMark'", TextView.class);
    target.mTvLastModifyTime = Utils.findRequiredViewAsType(source, R.id.tv_last_modify_time, "field 'mTvLastModifyTime'", TextView.class);
  }

  @Override
  public void unbind() {
    TopicDetailViewImpl target = this.target;
    // target doubles as the bound flag. It is nulled below, so a second unbind throws instead of
    // touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the target's bound fields are null, so its setters must not be called after
    // unbind.
    target.mAvatarView = null;
    target.mUserNameView = null;
    target.mTextView = null;
    target.mFilesRecyclerView = null;
    target.mImagesRecyclerView = null;
    target.mTimeView = null;
    target.mIvCrown = null;
    target.mTopicContent = null;
    target.mApAudio = null;
    target.mOperationBtn = null;
    target.mTvLikeMembers = null;
    target.mStickyMark = null;
    target.mTvLastModifyTime = null;

    // Listeners are removed through the views kept in the constructor, because the target's fields
    // no longer reach them.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewOperation.setOnClickListener(null);
    viewOperation = null;
    viewLikeMembers.setOnClickListener(null);
    viewLikeMembers = null;
  }
}
