/*
 * Holds typed references to the five identified child views of the item_member_weekly_ranking
 * layout, so a ranking row can be filled in without repeated lookups. Both inflate overloads build
 * the view tree and pass its root to bind. bind is where children are resolved and the binding is
 * constructed, and callers that already have a view call it directly. The constructor is private,
 * so every instance comes from bind with all five views found, which keeps the public fields
 * non-null.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemMemberWeeklyRankingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvDataStats;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  private ItemMemberWeeklyRankingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivRank,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvDataStats,
      @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivRank = ivRank;
    this.sdvAvatar = sdvAvatar;
    this.tvDataStats = tvDataStats;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMemberWeeklyRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not turned into layout params, so use
    // the three-argument form when the row goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMemberWeeklyRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root gets layout params for that container. Attaching happens
    // separately because inflating with attachToRoot true would return the parent instead of this
    // layout's root, which bind needs. Passing attachToParent true with a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.item_member_weekly_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMemberWeeklyRankingBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break it still names the first view not
    // found. For example, if iv_rank is present but sdv_avatar is not, the block exits at
    // sdv_avatar and the message ends with that ID's resource name.
    int id;
    missingId: {
      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_data_stats;
      TextView tvDataStats = ViewBindings.findChildViewById(rootView, id);
      if (tvDataStats == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a RelativeLayout.
      return new ItemMemberWeeklyRankingBinding((RelativeLayout) rootView, ivRank, sdvAvatar,
          tvDataStats, tvName, tvRank);
    }
    // This line is reached only through a break, so id is a real ID here and getResourceName gives
    // its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
