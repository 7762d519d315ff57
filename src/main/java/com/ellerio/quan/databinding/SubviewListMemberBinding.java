/*
 * Binds the subview_list_member layout, which is inflated straight into a caller-supplied parent
 * that becomes the root. It exposes two ImageViews, a ResizeableSimpleDraweeView and four
 * TextViews. bind looks up the seven IDs in declaration order and returns a binding once all are
 * found; otherwise it throws a NullPointerException naming the first one missing.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class SubviewListMemberBinding implements ViewBinding {
  /**
   * A plain View, since the root is the parent passed to inflate or whatever view is passed to
   * bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivOperate;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvClassify;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvName;

  private SubviewListMemberBinding(@NonNull View rootView, @NonNull ImageView ivCheck,
      @NonNull ImageView ivOperate, @NonNull ResizeableSimpleDraweeView sdvAvatar,
      @NonNull TextView tvClassify, @NonNull TextView tvIdentity, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.ivOperate = ivOperate;
    this.sdvAvatar = sdvAvatar;
    this.tvClassify = tvClassify;
    this.tvIdentity = tvIdentity;
    this.tvMemberNumber = tvMemberNumber;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewListMemberBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // An explicit null check is needed because @NonNull does not enforce anything at run time. A
    // null parent throws NullPointerException with the message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no flag, this overload attaches the inflated views to parent. The
    // returned binding wraps parent, and its getRoot returns it.
    inflater.inflate(R.layout.subview_list_member, parent);
    return bind(parent);
  }

  @NonNull
  public static SubviewListMemberBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The block runs the lookups in order. If sdv_avatar is absent, id holds R.id.sdv_avatar when
    // control leaves the block, and the message names it.
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_operate;
      ImageView ivOperate = ViewBindings.findChildViewById(rootView, id);
      if (ivOperate == null) {
        break missingId;
      }

      id = R.id.sdv_avatar;
      // Assigning the lookup result to ResizeableSimpleDraweeView casts it, so a view of another
      // class under sdv_avatar throws ClassCastException.
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_classify;
      TextView tvClassify = ViewBindings.findChildViewById(rootView, id);
      if (tvClassify == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SubviewListMemberBinding(rootView, ivCheck, ivOperate, sdvAvatar, tvClassify,
          tvIdentity, tvMemberNumber, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
