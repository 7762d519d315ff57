/*
 * Inflates or wraps the group ranking row layout and keeps typed references to its root and five
 * child views. Both inflate overloads lead to bind. bind looks up each child id in the root's
 * subtree in a fixed order and either builds the immutable holder or throws, naming the first id
 * it could not find. Callers then read the public final fields directly.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ItemGroupRankBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  /**
   * ivRank and tvRank are separate required views; both must be present or bind fails.
   */
  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ResizeableSimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvOwner;

  @NonNull
  public final TextView tvRank;

  private ItemGroupRankBinding(@NonNull ForegroundLinearLayout rootView, @NonNull ImageView ivRank,
      @NonNull ResizeableSimpleDraweeView sdvBackground, @NonNull TextView tvGroupName,
      @NonNull TextView tvOwner, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.sdvBackground = sdvBackground;
    this.tvGroupName = tvGroupName;
    this.tvOwner = tvOwner;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the row itself rather than parent, and parent still shapes its layout
    // params; attaching happens below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_group_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupRankBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both iv_rank and tv_owner missing, the
      // message names iv_rank.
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

      id = R.id.tv_owner;
      TextView tvOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvOwner == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ForegroundLinearLayout; otherwise it throws
      // ClassCastException after all five lookups have succeeded.
      return new ItemGroupRankBinding((ForegroundLinearLayout) rootView, ivRank, sdvBackground,
          tvGroupName, tvOwner, tvRank);
    }
    // getResourceName turns the int id into the full resource name, so the message reads as
    // package:id/entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
