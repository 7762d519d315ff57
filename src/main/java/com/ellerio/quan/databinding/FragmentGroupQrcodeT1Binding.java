/*
 * Binds the fragment_group_qrcode_t1 layout: a FrameLayout root and five required child views,
 * whose ids are a subset of those FragmentGroupQrcodeT0Binding binds. Either inflate overload
 * inflates the layout and hands the root to bind. bind looks each id up, throws naming the first
 * absent one, and otherwise returns an instance with all fields non-null.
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

import com.facebook.drawee.view.SimpleDraweeView;
import com.ellerio.quan.R;

public final class FragmentGroupQrcodeT1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final ImageView qrCodeView;

  /**
   * Must be a SimpleDraweeView, a Fresco view type; a view of another class under sdv_user_avatar
   * makes bind throw ClassCastException.
   */
  @NonNull
  public final SimpleDraweeView sdvUserAvatar;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvUserName;

  /**
   * Private; bind is its only caller.
   */
  private FragmentGroupQrcodeT1Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout card,
      @NonNull ImageView qrCodeView, @NonNull SimpleDraweeView sdvUserAvatar,
      @NonNull TextView tvGroupName, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.card = card;
    this.qrCodeView = qrCodeView;
    this.sdvUserAvatar = sdvUserAvatar;
    this.tvGroupName = tvGroupName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupQrcodeT1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters during inflation. With attachToParent true the root is
   * added by hand, so parent must then be non-null.
   */
  @NonNull
  public static FragmentGroupQrcodeT1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_group_qrcode_t1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupQrcodeT1Binding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.sdv_user_avatar;
      SimpleDraweeView sdvUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvUserAvatar == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException here, after all five lookups
      // have passed.
      return new FragmentGroupQrcodeT1Binding((FrameLayout) rootView, card, qrCodeView,
          sdvUserAvatar, tvGroupName, tvUserName);
    }
    // id holds the failed lookup. For example, if sdv_user_avatar is missing, card and
    // qr_code_view pass, the third lookup breaks and the message ends in id/sdv_user_avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
