/*
 * Binds a list-item tree with a RelativeLayout root and five required children, an avatar, a rank
 * image and three TextViews. Each inflate overload delegates to bind, which checks the ids one
 * after another and throws on the first missing one. Because lookups search under the given root,
 * bind can reuse an existing item view without inflating it again.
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

public final class SubviewCheckinRankingListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView ivAvatar;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  /**
   * Private; bind calls it only once every child is non-null.
   */
  private SubviewCheckinRankingListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ResizeableSimpleDraweeView ivAvatar, @NonNull ImageView ivRank,
      @NonNull TextView tvData, @NonNull TextView tvName, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivRank = ivRank;
    this.tvData = tvData;
    this.tvName = tvName;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCheckinRankingListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Skips the parent entirely, so the item is detached and its root layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewCheckinRankingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params because attachToRoot is false; the
    // explicit add below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.subview_checkin_ranking_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewCheckinRankingListItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Checked order is iv_avatar, iv_rank, tv_data, tv_name, tv_rank; if iv_rank and tv_name are
    // both absent, the exception names iv_rank.
    missingId: {
      id = R.id.iv_avatar;
      ResizeableSimpleDraweeView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_rank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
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

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new SubviewCheckinRankingListItemBinding((RelativeLayout) rootView, ivAvatar, ivRank,
          tvData, tvName, tvRank);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Resolves the failed id to its full resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
