/*
 * Binds the item_circle_member layout: a LinearLayout root holding an avatar image, a user-name
 * label, an avatar border view, and border-arrow, placeholder and header-icon images. Callers
 * either inflate a new row, optionally attaching it to a parent, or pass an existing root straight
 * to bind. Both paths end in bind, which resolves six ids in a fixed order. It either returns an
 * instance with every field populated or throws, naming the first id it could not find.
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

public final class ItemCircleMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ForegroundSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvUserName;

  /**
   * Typed as a plain View, so any kind of view carrying v_avatar_border passes the lookup, and
   * callers get no widget-specific methods from this field.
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
   * Private: instances come only from bind, after all six views are known to be non-null, so no
   * field of a returned binding is ever null.
   */
  private ItemCircleMemberBinding(@NonNull LinearLayout rootView,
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
  public static ItemCircleMemberBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are dropped until some parent assigns its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, even when a parent is given, so the parent only shapes
    // layout parameters. The explicit addView below does the attaching, and it needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_circle_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleMemberBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and the first null stops the rest: a root lacking both
      // sdv_avatar and v_header_icon reports sdv_avatar.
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

      // The LinearLayout cast happens here, after all six lookups, so a root of another type fails
      // with ClassCastException, not with the missing-view message.
      return new ItemCircleMemberBinding((LinearLayout) rootView, sdvAvatar, tvUserName,
          vAvatarBorder, vAvatarBorderArrows, vAvatarPlaceholder, vHeaderIcon);
    }
    // The id left in the variable by the break is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
