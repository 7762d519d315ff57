/*
 * Gives typed access to the twenty child views of the subview_relative_footprint_topic layout,
 * whose root is a LinearLayout. Either inflate overload builds the tree and passes its root to
 * bind. bind looks up each child by id in a fixed order and stops at the first one missing, and
 * the private constructor stores the found views into final public fields. Because the constructor
 * is reached only after all lookups succeed, a returned binding never holds a null view; a missing
 * child instead surfaces as a NullPointerException that names its resource id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.NoScrollTextView;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class SubviewRelativeFootprintTopicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as plain View, like vDividerLine, so any view type under this id binds.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final IconButton ibComment;

  @NonNull
  public final IconButton ibLike;

  @NonNull
  public final IconButton ibShare;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout llBtnsContainer;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llTopicContainer;

  /**
   * Bound as a LinearLayout, so the view with id rl_container_top in this layout must be a
   * LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rlContainerTop;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  /**
   * Shares its type with sdvVideoThumbnail; the two are told apart only by their ids.
   */
  @NonNull
  public final ResizeableSimpleDraweeView sdvIcon;

  @NonNull
  public final ResizeableSimpleDraweeView sdvVideoThumbnail;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvEssenceMark;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvPrivateAnswer;

  @NonNull
  public final NoScrollTextView tvText;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDividerLine;

  /**
   * Private; bind passes the twenty found views in the same order as the parameters. A swapped
   * pair of same-typed arguments, such as ibComment and ibLike, would compile but bind the wrong
   * views.
   */
  private SubviewRelativeFootprintTopicBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull IconButton ibComment, @NonNull IconButton ibLike,
      @NonNull IconButton ibShare, @NonNull ImageView ivLock, @NonNull LinearLayout llBtnsContainer,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llTopicContainer,
      @NonNull LinearLayout rlContainerTop, @NonNull ForegroundSimpleDraweeView sdvAvatar,
      @NonNull ResizeableSimpleDraweeView sdvIcon,
      @NonNull ResizeableSimpleDraweeView sdvVideoThumbnail, @NonNull TextView tvDescription,
      @NonNull TextView tvEssenceMark, @NonNull TextView tvGroupName,
      @NonNull TextView tvPrivateAnswer, @NonNull NoScrollTextView tvText, @NonNull TextView tvTime,
      @NonNull View vDividerLine) {
    this.rootView = rootView;
    this.divider = divider;
    this.ibComment = ibComment;
    this.ibLike = ibLike;
    this.ibShare = ibShare;
    this.ivLock = ivLock;
    this.llBtnsContainer = llBtnsContainer;
    this.llContent = llContent;
    this.llTopicContainer = llTopicContainer;
    this.rlContainerTop = rlContainerTop;
    this.sdvAvatar = sdvAvatar;
    this.sdvIcon = sdvIcon;
    this.sdvVideoThumbnail = sdvVideoThumbnail;
    this.tvDescription = tvDescription;
    this.tvEssenceMark = tvEssenceMark;
    this.tvGroupName = tvGroupName;
    this.tvPrivateAnswer = tvPrivateAnswer;
    this.tvText = tvText;
    this.tvTime = tvTime;
    this.vDividerLine = vDividerLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewRelativeFootprintTopicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no parent-derived layout params
    // and is not placed in any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewRelativeFootprintTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to build layout params; attaching happens separately
    // below so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.subview_relative_footprint_topic, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewRelativeFootprintTopicBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its id.
    int id;
    // Every failed lookup jumps past the return to the throw, with id holding the id that failed.
    // With several missing children only the first in this order, starting at divider, is
    // reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ib_comment;
      // The generic lookup is cast to IconButton at this assignment, so a view of another class
      // under ib_comment throws ClassCastException rather than being reported as missing.
      IconButton ibComment = ViewBindings.findChildViewById(rootView, id);
      if (ibComment == null) {
        break missingId;
      }

      id = R.id.ib_like;
      IconButton ibLike = ViewBindings.findChildViewById(rootView, id);
      if (ibLike == null) {
        break missingId;
      }

      id = R.id.ib_share;
      IconButton ibShare = ViewBindings.findChildViewById(rootView, id);
      if (ibShare == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ll_btns_container;
      LinearLayout llBtnsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llBtnsContainer == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_topic_container;
      LinearLayout llTopicContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopicContainer == null) {
        break missingId;
      }

      id = R.id.rl_container_top;
      LinearLayout rlContainerTop = ViewBindings.findChildViewById(rootView, id);
      if (rlContainerTop == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_icon;
      ResizeableSimpleDraweeView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.sdv_video_thumbnail;
      // Searches descendants of rootView only, so the root's own id never matches here.
      ResizeableSimpleDraweeView sdvVideoThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (sdvVideoThumbnail == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_essence_mark;
      TextView tvEssenceMark = ViewBindings.findChildViewById(rootView, id);
      if (tvEssenceMark == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_private_answer;
      TextView tvPrivateAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivateAnswer == null) {
        break missingId;
      }

      id = R.id.tv_text;
      NoScrollTextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_divider_line;
      View vDividerLine = ViewBindings.findChildViewById(rootView, id);
      if (vDividerLine == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the cast requires the root passed to bind
      // to be a LinearLayout.
      return new SubviewRelativeFootprintTopicBinding((LinearLayout) rootView, divider, ibComment,
          ibLike, ibShare, ivLock, llBtnsContainer, llContent, llTopicContainer, rlContainerTop,
          sdvAvatar, sdvIcon, sdvVideoThumbnail, tvDescription, tvEssenceMark, tvGroupName,
          tvPrivateAnswer, tvText, tvTime, vDividerLine);
    }
    // Converts the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
