/*
 * Binds the item_comment_detail layout, whose RelativeLayout root holds fifteen required views.
 * These include an image container with an image and a GIF flag, a file view, a group-member
 * badge, a sticky flag, a like count, an avatar, the comment text, location, reward, time, user
 * name with its constraint container, and a divider. Both inflate overloads produce a root and
 * pass it to bind. bind looks up all fifteen ids in a fixed order and either returns a binding
 * whose fields are all non-null or throws on the first id it cannot find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class ItemCommentDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * FrameLayout that holds the comment image views; it is bound separately from them, so callers
   * can reach the container and its children independently.
   */
  @NonNull
  public final FrameLayout flImageContainer;

  @NonNull
  public final FileView2 fvFile;

  /**
   * ShapeTextView comes from a shape-drawing view library, so this field exposes that library's
   * type rather than a plain TextView.
   */
  @NonNull
  public final ShapeTextView groupActiveMember;

  @NonNull
  public final ImageView ivGifFlag;

  /**
   * A Fresco SimpleDraweeView, which loads its image through Fresco rather than through ImageView
   * setters alone.
   */
  @NonNull
  public final SimpleDraweeView ivImage;

  @NonNull
  public final ImageView ivSticky;

  @NonNull
  public final TextView likeCount;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvCommentContent;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUserName;

  /**
   * The ConstraintLayout around the user-name row is required like every other view here; a layout
   * without user_name_layout makes bind throw.
   */
  @NonNull
  public final ConstraintLayout userNameLayout;

  /**
   * Typed as a plain View, so the divider's id matches whatever view class the layout uses, and
   * only View methods are available on it.
   */
  @NonNull
  public final View vDivider;

  /**
   * Private; bind is the only caller and passes fifteen views already checked for null, so no
   * field of a returned binding is null.
   */
  private ItemCommentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flImageContainer, @NonNull FileView2 fvFile,
      @NonNull ShapeTextView groupActiveMember, @NonNull ImageView ivGifFlag,
      @NonNull SimpleDraweeView ivImage, @NonNull ImageView ivSticky, @NonNull TextView likeCount,
      @NonNull ForegroundSimpleDraweeView sdvAvatar, @NonNull TextView tvCommentContent,
      @NonNull TextView tvLocation, @NonNull TextView tvRewardNum, @NonNull TextView tvTime,
      @NonNull TextView tvUserName, @NonNull ConstraintLayout userNameLayout,
      @NonNull View vDivider) {
    this.rootView = rootView;
    this.flImageContainer = flImageContainer;
    this.fvFile = fvFile;
    this.groupActiveMember = groupActiveMember;
    this.ivGifFlag = ivGifFlag;
    this.ivImage = ivImage;
    this.ivSticky = ivSticky;
    this.likeCount = likeCount;
    this.sdvAvatar = sdvAvatar;
    this.tvCommentContent = tvCommentContent;
    this.tvLocation = tvLocation;
    this.tvRewardNum = tvRewardNum;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.userNameLayout = userNameLayout;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to resolve
    // against until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a non-null parent only supplies layout parameters.
    // Attaching happens in the next step, which requires parent to be non-null whenever
    // attachToParent is true, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_comment_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The fifteen checks run in declaration order and the first failure ends the block. For
      // example, if both iv_sticky and v_divider are missing, the id left in the variable is
      // iv_sticky, and that is the name reported.
      id = R.id.fl_image_container;
      FrameLayout flImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flImageContainer == null) {
        break missingId;
      }

      id = R.id.fv_file;
      FileView2 fvFile = ViewBindings.findChildViewById(rootView, id);
      if (fvFile == null) {
        break missingId;
      }

      id = R.id.group_active_member;
      ShapeTextView groupActiveMember = ViewBindings.findChildViewById(rootView, id);
      if (groupActiveMember == null) {
        break missingId;
      }

      id = R.id.iv_gif_flag;
      ImageView ivGifFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivGifFlag == null) {
        break missingId;
      }

      // The GIF flag is looked up just before the image, so when both are absent the error names
      // iv_gif_flag.
      id = R.id.iv_image;
      SimpleDraweeView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_sticky;
      ImageView ivSticky = ViewBindings.findChildViewById(rootView, id);
      if (ivSticky == null) {
        break missingId;
      }

      id = R.id.like_count;
      TextView likeCount = ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_comment_content;
      TextView tvCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentContent == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_reward_num;
      TextView tvRewardNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardNum == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.user_name_layout;
      ConstraintLayout userNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (userNameLayout == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Casting to RelativeLayout happens only after all fifteen lookups succeed, so a root of any
      // other type throws ClassCastException instead of the missing-view error.
      return new ItemCommentDetailBinding((RelativeLayout) rootView, flImageContainer, fvFile,
          groupActiveMember, ivGifFlag, ivImage, ivSticky, likeCount, sdvAvatar, tvCommentContent,
          tvLocation, tvRewardNum, tvTime, tvUserName, userNameLayout, vDivider);
    }
    // getResourceName maps the last id tried to its resource name for the message; that id is the
    // first required view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
