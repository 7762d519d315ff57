/*
 * Binds a card whose RelativeLayout root holds nine required children of several view types. It
 * also exposes that root a second time as vRoot. Both inflate overloads end in bind, which checks
 * the nine ids in a fixed order and throws at the first missing one. An instance is built only
 * when all nine are present, so no field is ever null.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class SubviewCheckinCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnAction;

  @NonNull
  public final ConstraintLayout clAvatars;

  @NonNull
  public final ResizeableSimpleDraweeView fsdvAvatar1;

  @NonNull
  public final ResizeableSimpleDraweeView fsdvAvatar2;

  @NonNull
  public final ResizeableSimpleDraweeView fsdvAvatar3;

  @NonNull
  public final ImageView ivAvatarMore;

  @NonNull
  public final TextView tvCheckinDays;

  @NonNull
  public final TextView tvCheckinStatus;

  @NonNull
  public final TextView tvCheckinTitle;

  @NonNull
  public final TextView tvJoinedUsersStats;

  /**
   * Same object as the private rootView: bind passes one root reference for both, so vRoot ==
   * getRoot() holds for every instance.
   */
  @NonNull
  public final RelativeLayout vRoot;

  /**
   * Private; bind is its only caller and passes the root twice, first as rootView and last as
   * vRoot.
   */
  private SubviewCheckinCardBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnAction,
      @NonNull ConstraintLayout clAvatars, @NonNull ResizeableSimpleDraweeView fsdvAvatar1,
      @NonNull ResizeableSimpleDraweeView fsdvAvatar2,
      @NonNull ResizeableSimpleDraweeView fsdvAvatar3, @NonNull ImageView ivAvatarMore,
      @NonNull TextView tvCheckinDays, @NonNull TextView tvCheckinStatus,
      @NonNull TextView tvCheckinTitle, @NonNull TextView tvJoinedUsersStats,
      @NonNull RelativeLayout vRoot) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.clAvatars = clAvatars;
    this.fsdvAvatar1 = fsdvAvatar1;
    this.fsdvAvatar2 = fsdvAvatar2;
    this.fsdvAvatar3 = fsdvAvatar3;
    this.ivAvatarMore = ivAvatarMore;
    this.tvCheckinDays = tvCheckinDays;
    this.tvCheckinStatus = tvCheckinStatus;
    this.tvCheckinTitle = tvCheckinTitle;
    this.tvJoinedUsersStats = tvJoinedUsersStats;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewCheckinCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the card detached; the caller adds getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewCheckinCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params for it without
    // adding it; the branch below adds it only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_checkin_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewCheckinCardBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    // Nine lookups run from btn_action to tv_joined_users_stats; if fsdv_avatar_2 and
    // tv_checkin_days are both missing, only fsdv_avatar_2 is reported, because the block exits at
    // the first null.
    missingId: {
      id = R.id.btn_action;
      TextView btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.cl_avatars;
      ConstraintLayout clAvatars = ViewBindings.findChildViewById(rootView, id);
      if (clAvatars == null) {
        break missingId;
      }

      id = R.id.fsdv_avatar_1;
      ResizeableSimpleDraweeView fsdvAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (fsdvAvatar1 == null) {
        break missingId;
      }

      id = R.id.fsdv_avatar_2;
      ResizeableSimpleDraweeView fsdvAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (fsdvAvatar2 == null) {
        break missingId;
      }

      id = R.id.fsdv_avatar_3;
      ResizeableSimpleDraweeView fsdvAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (fsdvAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_avatar_more;
      ImageView ivAvatarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMore == null) {
        break missingId;
      }

      id = R.id.tv_checkin_days;
      TextView tvCheckinDays = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinDays == null) {
        break missingId;
      }

      id = R.id.tv_checkin_status;
      TextView tvCheckinStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinStatus == null) {
        break missingId;
      }

      id = R.id.tv_checkin_title;
      TextView tvCheckinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinTitle == null) {
        break missingId;
      }

      id = R.id.tv_joined_users_stats;
      TextView tvJoinedUsersStats = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinedUsersStats == null) {
        break missingId;
      }

      // vRoot is not looked up among the children; the root itself fills it, so it has no
      // missing-id check, and a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout vRoot = (RelativeLayout) rootView;

      // rootView and vRoot receive the same reference.
      return new SubviewCheckinCardBinding((RelativeLayout) rootView, btnAction, clAvatars,
          fsdvAvatar1, fsdvAvatar2, fsdvAvatar3, ivAvatarMore, tvCheckinDays, tvCheckinStatus,
          tvCheckinTitle, tvJoinedUsersStats, vRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message resolves the last id tried, which is the first one not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
