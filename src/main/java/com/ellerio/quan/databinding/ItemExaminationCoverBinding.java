/*
 * Holds typed references to the six child views of the item_examination_cover layout, whose root
 * is a ForegroundLinearLayout. inflate builds the layout and passes its root to bind. bind looks
 * up btn_pass, iv_check, sdv_avatar, tv_join_group, tv_message and tv_name in that order and
 * constructs the binding only when all are found. The first missing id ends the search and is
 * named in a NullPointerException.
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
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ItemExaminationCoverBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final IconButton btnPass;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvJoinGroup;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvName;

  private ItemExaminationCoverBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull IconButton btnPass, @NonNull ImageView ivCheck,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvJoinGroup,
      @NonNull TextView tvMessage, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnPass = btnPass;
    this.ivCheck = ivCheck;
    this.sdvAvatar = sdvAvatar;
    this.tvJoinGroup = tvJoinGroup;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExaminationCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExaminationCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the addView below does the attaching, so the binding
    // is built from the inflated view; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_examination_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExaminationCoverBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: with btn_pass present and iv_check
      // absent, the break leaves id as R.id.iv_check.
      id = R.id.btn_pass;
      IconButton btnPass = ViewBindings.findChildViewById(rootView, id);
      if (btnPass == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_join_group;
      TextView tvJoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinGroup == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a
      // ForegroundLinearLayout throws ClassCastException instead of the missing-view error.
      return new ItemExaminationCoverBinding((ForegroundLinearLayout) rootView, btnPass, ivCheck,
          sdvAvatar, tvJoinGroup, tvMessage, tvName);
    }
    // Only a break reaches here; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
