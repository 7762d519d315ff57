/*
 * Binds one ranking row layout: a FrameLayout root with a rank image, a background drawee view,
 * two text views and a foreground linear layout. The static inflate methods create the tree and
 * call bind. bind finds the five children by ID in a set order and either returns a binding with
 * all of them or throws a NullPointerException that names the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class SubviewGroupRankingItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the inflated root itself, distinct from the five child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ResizeableSimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final ForegroundLinearLayout vContent;

  private SubviewGroupRankingItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivRank,
      @NonNull ResizeableSimpleDraweeView sdvBackground, @NonNull TextView tvGroupName,
      @NonNull TextView tvRank, @NonNull ForegroundLinearLayout vContent) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.sdvBackground = sdvBackground;
    this.tvGroupName = tvGroupName;
    this.tvRank = tvRank;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewGroupRankingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root receives no parent-generated layout params and is
    // not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewGroupRankingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so that inflate returns the root of this layout rather than
    // the parent. The addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.subview_group_ranking_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewGroupRankingItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id tracks the lookup in progress. A break leaves it naming the view that was not found, and
    // the code after the block turns that into a resource name.
    missingId: {
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      ResizeableSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.v_content;
      ForegroundLinearLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      return new SubviewGroupRankingItemBinding((FrameLayout) rootView, ivRank, sdvBackground,
          tvGroupName, tvRank, vContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
