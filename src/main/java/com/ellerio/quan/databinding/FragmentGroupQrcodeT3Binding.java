/*
 * Gives typed references to four child views of the fragment_group_qrcode_t3 layout, which has a
 * FrameLayout root. inflate builds the tree and passes its root to bind. bind looks up card,
 * group_owner_avatar, qr_code_view and tv_group_name in that order and throws on the first one
 * that is absent.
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

public final class FragmentGroupQrcodeT3Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout card;

  @NonNull
  public final SimpleDraweeView groupOwnerAvatar;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final TextView tvGroupName;

  private FragmentGroupQrcodeT3Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout card,
      @NonNull SimpleDraweeView groupOwnerAvatar, @NonNull ImageView qrCodeView,
      @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.card = card;
    this.groupOwnerAvatar = groupOwnerAvatar;
    this.qrCodeView = qrCodeView;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGroupQrcodeT3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGroupQrcodeT3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's own root, not the parent, comes back for bind.
    // The parent is added to only when attachToParent is true, which then requires it to be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_group_qrcode_t3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGroupQrcodeT3Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // card must be a FrameLayout here. A view with this id of another class fails at this
      // assignment with ClassCastException rather than through the null check.
      id = R.id.card;
      FrameLayout card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.group_owner_avatar;
      SimpleDraweeView groupOwnerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (groupOwnerAvatar == null) {
        break missingId;
      }

      id = R.id.qr_code_view;
      ImageView qrCodeView = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Both the root and card are expected to be FrameLayouts. The root cast happens last, after
      // all four lookups succeed.
      return new FragmentGroupQrcodeT3Binding((FrameLayout) rootView, card, groupOwnerAvatar,
          qrCodeView, tvGroupName);
    }
    // If group_owner_avatar and qr_code_view are both missing, only group_owner_avatar is named,
    // because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
