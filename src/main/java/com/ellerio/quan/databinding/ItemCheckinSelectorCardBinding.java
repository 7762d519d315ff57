/*
 * Binds the item_checkin_selector_card layout, a FrameLayout root with an avatar ConstraintLayout,
 * three resizable avatar images, a more-avatars icon and five text views, and exposes them as
 * final fields. Both inflate overloads inflate detached, add to the parent on request, and
 * delegate to bind. bind looks up ten children in a fixed order and breaks to a shared error path
 * on the first one missing. Only when all are found does it build the binding through the private
 * constructor. The root appears twice, as getRoot() and as vRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemCheckinSelectorCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout clAvatars;

  @NonNull
  public final ImageView ivAvatarMore;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar00;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar01;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar02;

  @NonNull
  public final TextView tvCheckinTitle;

  @NonNull
  public final TextView tvDaysDesc;

  @NonNull
  public final TextView tvExpireTimeDesc;

  @NonNull
  public final TextView tvGoCheckin;

  @NonNull
  public final TextView tvJoinedCountDesc;

  /**
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * ID lookup.
   */
  @NonNull
  public final FrameLayout vRoot;

  /**
   * Takes the root first and the children in the same order bind finds them; rootView and vRoot
   * receive the same FrameLayout.
   */
  private ItemCheckinSelectorCardBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout clAvatars, @NonNull ImageView ivAvatarMore,
      @NonNull ResizeableSimpleDraweeView sdvAvatar00,
      @NonNull ResizeableSimpleDraweeView sdvAvatar01,
      @NonNull ResizeableSimpleDraweeView sdvAvatar02, @NonNull TextView tvCheckinTitle,
      @NonNull TextView tvDaysDesc, @NonNull TextView tvExpireTimeDesc,
      @NonNull TextView tvGoCheckin, @NonNull TextView tvJoinedCountDesc,
      @NonNull FrameLayout vRoot) {
    this.rootView = rootView;
    this.clAvatars = clAvatars;
    this.ivAvatarMore = ivAvatarMore;
    this.sdvAvatar00 = sdvAvatar00;
    this.sdvAvatar01 = sdvAvatar01;
    this.sdvAvatar02 = sdvAvatar02;
    this.tvCheckinTitle = tvCheckinTitle;
    this.tvDaysDesc = tvDaysDesc;
    this.tvExpireTimeDesc = tvExpireTimeDesc;
    this.tvGoCheckin = tvGoCheckin;
    this.tvJoinedCountDesc = tvJoinedCountDesc;
    this.vRoot = vRoot;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckinSelectorCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheckinSelectorCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false here so the inflater returns the card root itself, which bind
    // then casts to FrameLayout.
    View root = inflater.inflate(R.layout.item_checkin_selector_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckinSelectorCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Each step records the ID it is about to look up; a null result breaks out with that ID still
    // in id, so the message names the first missing child.
    missingId: {
      id = R.id.cl_avatars;
      ConstraintLayout clAvatars = ViewBindings.findChildViewById(rootView, id);
      if (clAvatars == null) {
        break missingId;
      }

      id = R.id.iv_avatar_more;
      ImageView ivAvatarMore = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarMore == null) {
        break missingId;
      }

      // The three avatar slots 00, 01 and 02 are each required and are checked in that order.
      id = R.id.sdv_avatar_00;
      ResizeableSimpleDraweeView sdvAvatar00 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar00 == null) {
        break missingId;
      }

      id = R.id.sdv_avatar_01;
      ResizeableSimpleDraweeView sdvAvatar01 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar01 == null) {
        break missingId;
      }

      id = R.id.sdv_avatar_02;
      ResizeableSimpleDraweeView sdvAvatar02 = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar02 == null) {
        break missingId;
      }

      id = R.id.tv_checkin_title;
      TextView tvCheckinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckinTitle == null) {
        break missingId;
      }

      id = R.id.tv_days_desc;
      TextView tvDaysDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDaysDesc == null) {
        break missingId;
      }

      id = R.id.tv_expire_time_desc;
      TextView tvExpireTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTimeDesc == null) {
        break missingId;
      }

      id = R.id.tv_go_checkin;
      TextView tvGoCheckin = ViewBindings.findChildViewById(rootView, id);
      if (tvGoCheckin == null) {
        break missingId;
      }

      id = R.id.tv_joined_count_desc;
      TextView tvJoinedCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinedCountDesc == null) {
        break missingId;
      }

      // vRoot is not searched for: it is the root cast to FrameLayout, so it cannot be missing and
      // cannot trigger the error path.
      FrameLayout vRoot = (FrameLayout) rootView;

      return new ItemCheckinSelectorCardBinding((FrameLayout) rootView, clAvatars, ivAvatarMore,
          sdvAvatar00, sdvAvatar01, sdvAvatar02, tvCheckinTitle, tvDaysDesc, tvExpireTimeDesc,
          tvGoCheckin, tvJoinedCountDesc, vRoot);
    }
    // For example, a card that lacks tv_go_checkin but has all the earlier children reaches here
    // with id set to R.id.tv_go_checkin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
