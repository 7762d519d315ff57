/*
 * Inflates the subview_solution_user layout, or binds one already inflated, and keeps its
 * ConstraintLayout root with a SimpleDraweeView and four TextViews as public final fields. bind
 * checks each id in a fixed order: avatar, imageView10, tv_like_count, tv_name, tv_no. It stops at
 * the first that is absent. That id is turned into a resource name and thrown in a
 * NullPointerException, so a partly filled instance is never built.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class SubviewSolutionUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView avatar;

  /**
   * Declared as a TextView, so the layout must place a TextView under this id; otherwise bind's
   * typed assignment throws ClassCastException.
   */
  @NonNull
  public final TextView imageView10;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNo;

  private SubviewSolutionUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView avatar, @NonNull TextView imageView10,
      @NonNull TextView tvLikeCount, @NonNull TextView tvName, @NonNull TextView tvNo) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.imageView10 = imageView10;
    this.tvLikeCount = tvLikeCount;
    this.tvName = tvName;
    this.tvNo = tvNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSolutionUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSolutionUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the inflated root, which bind needs. Attaching
    // happens afterwards and only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.subview_solution_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSolutionUserBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.avatar;
      SimpleDraweeView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.imageView10;
      TextView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.tv_like_count;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_no;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null, so each constructor argument honors
      // its @NonNull mark.
      return new SubviewSolutionUserBinding((ConstraintLayout) rootView, avatar, imageView10,
          tvLikeCount, tvName, tvNo);
    }
    // Example: avatar and imageView10 are found but tv_like_count is absent. Then id is
    // R.id.tv_like_count, and tv_name and tv_no are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
