/*
 * Binds the item_circle_member_invite_guest layout. Its root is a LinearLayout, and it exposes the
 * same six views as the circle-member row: avatar, user name, avatar border, border arrows,
 * placeholder and header icon. inflate builds the view tree and can hand it to a parent, and bind
 * then resolves each id. A fully populated binding is returned, or a NullPointerException naming
 * the first id that has no matching view.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundSimpleDraweeView;

public final class ItemCircleMemberInviteGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvUserName;

  /**
   * Declared as View rather than a widget subclass, so the lookup accepts whatever view type the
   * layout uses for v_avatar_border.
   */
  @NonNull
  public final View vAvatarBorder;

  @NonNull
  public final ImageView vAvatarBorderArrows;

  @NonNull
  public final ImageView vAvatarPlaceholder;

  @NonNull
  public final ImageView vHeaderIcon;

  /**
   * Reachable only through bind, which passes views it has already checked for null, so every
   * final field here holds a real view.
   */
  private ItemCircleMemberInviteGuestBinding(@NonNull LinearLayout rootView,
      @NonNull ForegroundSimpleDraweeView sdvAvatar, @NonNull TextView tvUserName,
      @NonNull View vAvatarBorder, @NonNull ImageView vAvatarBorderArrows,
      @NonNull ImageView vAvatarPlaceholder, @NonNull ImageView vHeaderIcon) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvUserName = tvUserName;
    this.vAvatarBorder = vAvatarBorder;
    this.vAvatarBorderArrows = vAvatarBorderArrows;
    this.vAvatarPlaceholder = vAvatarPlaceholder;
    this.vHeaderIcon = vHeaderIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleMemberInviteGuestBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container and no attaching; the caller must add the returned
    // root to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleMemberInviteGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater whatever attachToParent says. The parent, when present, only
    // provides layout parameters, and attaching happens below through addView, which fails with a
    // NullPointerException if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.item_circle_member_invite_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleMemberInviteGuestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The six lookups share one id variable, so after a break it still holds the id that was not
      // found. For example, if tv_user_name is missing, the later ids are never checked and
      // tv_user_name is reported.
      id = R.id.sdv_avatar;
      ForegroundSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_avatar_border;
      View vAvatarBorder = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarBorder == null) {
        break missingId;
      }

      id = R.id.v_avatar_border_arrows;
      ImageView vAvatarBorderArrows = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarBorderArrows == null) {
        break missingId;
      }

      id = R.id.v_avatar_placeholder;
      ImageView vAvatarPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vAvatarPlaceholder == null) {
        break missingId;
      }

      id = R.id.v_header_icon;
      ImageView vHeaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (vHeaderIcon == null) {
        break missingId;
      }

      // The root is cast only once every child is found, so a root that is not a LinearLayout
      // yields ClassCastException instead of the missing-view message.
      return new ItemCircleMemberInviteGuestBinding((LinearLayout) rootView, sdvAvatar, tvUserName,
          vAvatarBorder, vAvatarBorderArrows, vAvatarPlaceholder, vHeaderIcon);
    }
    // Converts the remembered id into its resource name so the thrown message names the view
    // rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
