/*
 * Binds the small-comment item: it inflates item_little_comment, or wraps a view already made from
 * it, and exposes a ConstraintLayout root with nine typed children, among them a FileView2, a
 * SimpleDraweeView, a LinearLayout container and six TextViews. Both inflate overloads hand their
 * root to bind. bind searches for the children one by one in a fixed order and builds the binding
 * only when all nine are present; otherwise it throws on the first one missing, so any instance
 * that exists has every field set.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.FileView2;

/**
 * Every field is final and assigned once in the private constructor, which is reachable only from
 * bind after all lookups succeed.
 */
public final class ItemLittleCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FileView2 fvFile;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final SimpleDraweeView sdvImage;

  @NonNull
  public final TextView tvCommentLikeCount;

  @NonNull
  public final TextView tvCommentOwner;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRewardNum;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vDivider;

  private ItemLittleCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FileView2 fvFile, @NonNull LinearLayout llContainer,
      @NonNull SimpleDraweeView sdvImage, @NonNull TextView tvCommentLikeCount,
      @NonNull TextView tvCommentOwner, @NonNull TextView tvLocation,
      @NonNull TextView tvRewardNum, @NonNull TextView tvTime, @NonNull View vDivider) {
    this.rootView = rootView;
    this.fvFile = fvFile;
    this.llContainer = llContainer;
    this.sdvImage = sdvImage;
    this.tvCommentLikeCount = tvCommentLikeCount;
    this.tvCommentOwner = tvCommentOwner;
    this.tvLocation = tvLocation;
    this.tvRewardNum = tvRewardNum;
    this.tvTime = tvTime;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLittleCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLittleCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params here; attaching is done by hand just below so
    // it can depend on attachToParent.
    View root = inflater.inflate(R.layout.item_little_comment, parent, false);
    // With attachToParent true, parent must not be null, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLittleCommentBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // Lookups follow the declaration order fv_file, ll_container, sdv_image, then the six text
    // fields and v_divider.
    missingId: {
      id = R.id.fv_file;
      // For example, if fv_file is found but ll_container is absent, the break leaves id set to
      // R.id.ll_container, so ll_container is the name in the error and the last seven views are
      // never searched.
      FileView2 fvFile = ViewBindings.findChildViewById(rootView, id);
      if (fvFile == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = ViewBindings.findChildViewById(rootView, id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.sdv_image;
      SimpleDraweeView sdvImage = ViewBindings.findChildViewById(rootView, id);
      if (sdvImage == null) {
        break missingId;
      }

      id = R.id.tv_comment_like_count;
      TextView tvCommentLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_comment_owner;
      TextView tvCommentOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentOwner == null) {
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

      id = R.id.v_divider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, even when all
      // nine children exist.
      return new ItemLittleCommentBinding((ConstraintLayout) rootView, fvFile, llContainer,
          sdvImage, tvCommentLikeCount, tvCommentOwner, tvLocation, tvRewardNum, tvTime, vDivider);
    }
    // Reached only by a break, so id is the id of the first lookup that returned null;
    // getResourceName makes it readable in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
