/*
 * Binds the subview_group_card layout, a FrameLayout root holding eleven required children: a
 * ConstraintLayout Barrier, a plain View, three ImageViews, two SimpleDraweeViews and four
 * TextViews. inflate builds the tree and passes it to bind, which resolves the children in
 * declaration order and stops at the first absent one. A returned binding therefore holds all
 * eleven references, each fixed for its lifetime.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class SubviewGroupCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view; bind still requires it like any other child.
   */
  @NonNull
  public final Barrier barrierDiamond;

  @NonNull
  public final View countBg;

  @NonNull
  public final ImageView diamond;

  @NonNull
  public final ImageView ivSticky;

  @NonNull
  public final ImageView redDot;

  @NonNull
  public final SimpleDraweeView sdvAvatar;

  @NonNull
  public final SimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOwner;

  @NonNull
  public final TextView tvWaitingRenew;

  /**
   * Only bind calls this, after all eleven lookups have returned non-null views.
   */
  private SubviewGroupCardBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierDiamond, @NonNull View countBg, @NonNull ImageView diamond,
      @NonNull ImageView ivSticky, @NonNull ImageView redDot,
      @NonNull SimpleDraweeView sdvAvatar, @NonNull SimpleDraweeView sdvBackground,
      @NonNull TextView tvCount, @NonNull TextView tvGroupName, @NonNull TextView tvGroupOwner,
      @NonNull TextView tvWaitingRenew) {
    this.rootView = rootView;
    this.barrierDiamond = barrierDiamond;
    this.countBg = countBg;
    this.diamond = diamond;
    this.ivSticky = ivSticky;
    this.redDot = redDot;
    this.sdvAvatar = sdvAvatar;
    this.sdvBackground = sdvBackground;
    this.tvCount = tvCount;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwner = tvGroupOwner;
    this.tvWaitingRenew = tvWaitingRenew;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so nothing is attached and the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the explicit addView attaches the root and fails if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.subview_group_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupCardBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its resource name.
    int id;
    // Each lookup sets id before searching, so a break always leaves the failing id. E.g. if the
    // first ten succeed and tvWaitingRenew is absent, id is R.id.tvWaitingRenew, the exception
    // names it, and the views already found are dropped.
    missingId: {
      id = R.id.barrierDiamond;
      Barrier barrierDiamond = ViewBindings.findChildViewById(rootView, id);
      if (barrierDiamond == null) {
        break missingId;
      }

      id = R.id.countBg;
      View countBg = ViewBindings.findChildViewById(rootView, id);
      if (countBg == null) {
        break missingId;
      }

      id = R.id.diamond;
      ImageView diamond = ViewBindings.findChildViewById(rootView, id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.ivSticky;
      ImageView ivSticky = ViewBindings.findChildViewById(rootView, id);
      if (ivSticky == null) {
        break missingId;
      }

      // The view with id red_dot is typed as ImageView here. If the layout puts that id on some
      // other view type, the assignment throws ClassCastException instead of reaching the
      // missing-view path.
      id = R.id.red_dot;
      ImageView redDot = ViewBindings.findChildViewById(rootView, id);
      if (redDot == null) {
        break missingId;
      }

      id = R.id.sdvAvatar;
      SimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdvBackground;
      SimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvGroupName;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tvGroupOwner;
      TextView tvGroupOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOwner == null) {
        break missingId;
      }

      id = R.id.tvWaitingRenew;
      TextView tvWaitingRenew = ViewBindings.findChildViewById(rootView, id);
      if (tvWaitingRenew == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new SubviewGroupCardBinding((FrameLayout) rootView, barrierDiamond, countBg, diamond,
          ivSticky, redDot, sdvAvatar, sdvBackground, tvCount, tvGroupName, tvGroupOwner,
          tvWaitingRenew);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message shows
    // a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
