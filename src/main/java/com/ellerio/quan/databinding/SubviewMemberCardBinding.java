/*
 * Inflates a layout whose root is a FrameLayout and binds ten child views: an ImageButton, an
 * ImageView, two ResizeableSimpleDraweeView instances and six TextViews. The root is also exposed
 * as vContent. Both inflate overloads end in bind, which searches the ten IDs in a fixed order. If
 * one is absent, bind throws a NullPointerException carrying that ID's resource name; only when
 * all ten are present does it cast the root and build the binding.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class SubviewMemberCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageButton ivModify;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final ResizeableSimpleDraweeView sdvGroupBg;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvJoinGroupDays;

  @NonNull
  public final TextView tvLikesCount;

  @NonNull
  public final TextView tvMemberAlias;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTopicsCount;

  /**
   * Refers to the same FrameLayout as getRoot(), not to a separate child view.
   */
  @NonNull
  public final FrameLayout vContent;

  /**
   * Private; bind is the only caller, and it passes the same root view twice, once as rootView and
   * once as vContent.
   */
  private SubviewMemberCardBinding(@NonNull FrameLayout rootView, @NonNull ImageButton ivModify,
      @NonNull ImageView ivQrCode, @NonNull ResizeableSimpleDraweeView sdvAvatar,
      @NonNull ResizeableSimpleDraweeView sdvGroupBg, @NonNull TextView tvGroupName,
      @NonNull TextView tvJoinGroupDays, @NonNull TextView tvLikesCount,
      @NonNull TextView tvMemberAlias, @NonNull TextView tvNumber, @NonNull TextView tvTopicsCount,
      @NonNull FrameLayout vContent) {
    this.rootView = rootView;
    this.ivModify = ivModify;
    this.ivQrCode = ivQrCode;
    this.sdvAvatar = sdvAvatar;
    this.sdvGroupBg = sdvGroupBg;
    this.tvGroupName = tvGroupName;
    this.tvJoinGroupDays = tvJoinGroupDays;
    this.tvLikesCount = tvLikesCount;
    this.tvMemberAlias = tvMemberAlias;
    this.tvNumber = tvNumber;
    this.tvTopicsCount = tvTopicsCount;
    this.vContent = vContent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewMemberCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the card root is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewMemberCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the card root itself, which bind needs.
    // parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.subview_member_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewMemberCardBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out past the constructor, so a partly filled binding is never
    // returned.
    missingId: {
      id = R.id.iv_modify;
      ImageButton ivModify = ViewBindings.findChildViewById(rootView, id);
      if (ivModify == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.sdv_group_bg;
      ResizeableSimpleDraweeView sdvGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvGroupBg == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_join_group_days;
      TextView tvJoinGroupDays = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroupDays == null) {
        break missingId;
      }

      id = R.id.tv_likes_count;
      TextView tvLikesCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikesCount == null) {
        break missingId;
      }

      id = R.id.tv_member_alias;
      TextView tvMemberAlias = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberAlias == null) {
        break missingId;
      }

      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_topics_count;
      TextView tvTopicsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicsCount == null) {
        break missingId;
      }

      // The root view itself is the content container.
      FrameLayout vContent = (FrameLayout) rootView;

      // The cast is reached only after all ten children are found. A root that is not a
      // FrameLayout fails with ClassCastException instead of the missing-ID message.
      return new SubviewMemberCardBinding((FrameLayout) rootView, ivModify, ivQrCode, sdvAvatar,
          sdvGroupBg, tvGroupName, tvJoinGroupDays, tvLikesCount, tvMemberAlias, tvNumber,
          tvTopicsCount, vContent);
    }
    // Example: if iv_qr_code is absent, only iv_modify has been found, id holds R.id.iv_qr_code,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
