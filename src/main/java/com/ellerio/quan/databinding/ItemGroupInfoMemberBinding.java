/*
 * Inflates or wraps the group member row layout and keeps typed references to its LinearLayout
 * root and six child views. Both inflate overloads end in bind. bind casts the root, then finds
 * each child id in its subtree in a fixed order and either builds the holder or throws, naming the
 * first missing id. The root appears twice, as the private rootView and as the public llRoot.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemGroupInfoMemberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, so changes made through llRoot act on the root returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvRole;

  @NonNull
  public final TextView tvUsername;

  /**
   * Typed as plain View, so whatever view class the layout uses under this id is accepted; the
   * only check is that it is present.
   */
  @NonNull
  public final View vArrows;

  @NonNull
  public final TextView vDesc;

  @NonNull
  public final View vGetAchievementBottomDivider;

  private ItemGroupInfoMemberBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvRole,
      @NonNull TextView tvUsername, @NonNull View vArrows, @NonNull TextView vDesc,
      @NonNull View vGetAchievementBottomDivider) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.sdvAvatar = sdvAvatar;
    this.tvRole = tvRole;
    this.tvUsername = tvUsername;
    this.vArrows = vArrows;
    this.vDesc = vDesc;
    this.vGetAchievementBottomDivider = vGetAchievementBottomDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupInfoMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupInfoMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes the inflater return the new row rather than parent, whose only role here is to
    // supply layout params. If attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_group_info_member, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupInfoMemberBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      // The root serves as llRoot, so it is cast rather than searched for: findChildViewById looks
      // only below the root, not at the root itself. A root that is not a LinearLayout throws
      // ClassCastException before any lookup runs.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.sdv_avatar;
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.v_arrows;
      View vArrows = ViewBindings.findChildViewById(rootView, id);
      if (vArrows == null) {
        break missingId;
      }

      id = R.id.v_desc;
      TextView vDesc = ViewBindings.findChildViewById(rootView, id);
      if (vDesc == null) {
        break missingId;
      }

      id = R.id.v_get_achievement_bottom_divider;
      View vGetAchievementBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (vGetAchievementBottomDivider == null) {
        break missingId;
      }

      // rootView and llRoot are passed as the same object, cast twice.
      return new ItemGroupInfoMemberBinding((LinearLayout) rootView, llRoot, sdvAvatar, tvRole,
          tvUsername, vArrows, vDesc, vGetAchievementBottomDivider);
    }
    // id still holds the first failed lookup. For example, if v_arrows and v_desc are both
    // missing, the message names v_arrows, because lookups stop at the first break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
