/*
 * Inflates or wraps the guest description layout and keeps typed references to its RelativeLayout
 * root, an avatar image and two text views. Both inflate overloads end in bind. bind searches the
 * root's subtree for each child in order and either builds the immutable holder or throws, naming
 * the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class ItemGuestDescBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvUsername;

  private ItemGuestDescBinding(@NonNull RelativeLayout rootView,
      @NonNull ForegroundSimpleDraweeView sdvAvatar, @NonNull TextView tvRole,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvRole = tvRole;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGuestDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGuestDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the inflated root rather than parent, which supplies only layout
    // params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_guest_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGuestDescBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The avatar is checked first, so if it and tv_role are both missing, the message names
      // sdv_avatar.
      id = R.id.sdv_avatar;
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_role;
      TextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; otherwise it throws
      // ClassCastException after all three lookups have succeeded.
      return new ItemGuestDescBinding((RelativeLayout) rootView, sdvAvatar, tvRole, tvUsername);
    }
    // getResourceName turns the int id into its full name, of the form package:type/entry, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
