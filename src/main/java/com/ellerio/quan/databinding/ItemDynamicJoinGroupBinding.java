/*
 * Binds the item_dynamic_join_group layout and holds nine child views in typed final fields under
 * a ConstraintLayout root: two SimpleDraweeView images, a ShapeTextView, a nested
 * ShapeConstraintLayout and five TextViews. The inflate overloads create the tree and pass its
 * root to bind, and bind can also be called directly on a view inflated elsewhere. bind fills the
 * fields only when all nine IDs resolve; otherwise it throws with the first missing one.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.ellerio.quan.R;

public final class ItemDynamicJoinGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SimpleDraweeView itemJoinAvatar;

  @NonNull
  public final TextView itemJoinContent;

  @NonNull
  public final ShapeTextView itemJoinGroupContent;

  @NonNull
  public final SimpleDraweeView itemJoinGroupImage;

  @NonNull
  public final ShapeConstraintLayout itemJoinGroupLayout;

  @NonNull
  public final TextView itemJoinGroupMember;

  @NonNull
  public final TextView itemJoinGroupName;

  @NonNull
  public final TextView itemJoinTime;

  @NonNull
  public final TextView itemJoinUserName;

  /**
   * Private, so a binding can only come from bind, after every lookup has succeeded.
   */
  private ItemDynamicJoinGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleDraweeView itemJoinAvatar, @NonNull TextView itemJoinContent,
      @NonNull ShapeTextView itemJoinGroupContent, @NonNull SimpleDraweeView itemJoinGroupImage,
      @NonNull ShapeConstraintLayout itemJoinGroupLayout, @NonNull TextView itemJoinGroupMember,
      @NonNull TextView itemJoinGroupName, @NonNull TextView itemJoinTime,
      @NonNull TextView itemJoinUserName) {
    this.rootView = rootView;
    this.itemJoinAvatar = itemJoinAvatar;
    this.itemJoinContent = itemJoinContent;
    this.itemJoinGroupContent = itemJoinGroupContent;
    this.itemJoinGroupImage = itemJoinGroupImage;
    this.itemJoinGroupLayout = itemJoinGroupLayout;
    this.itemJoinGroupMember = itemJoinGroupMember;
    this.itemJoinGroupName = itemJoinGroupName;
    this.itemJoinTime = itemJoinTime;
    this.itemJoinUserName = itemJoinUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDynamicJoinGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is created without parent-derived LayoutParams and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDynamicJoinGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards keeps root pointing at the layout's own
    // top view, which bind needs. Inflating with attach true would return parent instead.
    View root = inflater.inflate(R.layout.item_dynamic_join_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDynamicJoinGroupBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the error path after it can still read the ID that
    // failed.
    int id;
    missingId: {
      id = R.id.item_join_avatar;
      // findChildViewById searches the views beneath rootView, so null means no descendant carries
      // this ID.
      SimpleDraweeView itemJoinAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinAvatar == null) {
        break missingId;
      }

      id = R.id.item_join_content;
      TextView itemJoinContent = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinContent == null) {
        break missingId;
      }

      id = R.id.item_join_group_content;
      ShapeTextView itemJoinGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinGroupContent == null) {
        break missingId;
      }

      id = R.id.item_join_group_image;
      SimpleDraweeView itemJoinGroupImage = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinGroupImage == null) {
        break missingId;
      }

      id = R.id.item_join_group_layout;
      // Looked up like any other child. Because the search excludes the root, a match here is a
      // different view from the ConstraintLayout root.
      ShapeConstraintLayout itemJoinGroupLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinGroupLayout == null) {
        break missingId;
      }

      id = R.id.item_join_group_member;
      TextView itemJoinGroupMember = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinGroupMember == null) {
        break missingId;
      }

      id = R.id.item_join_group_name;
      TextView itemJoinGroupName = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinGroupName == null) {
        break missingId;
      }

      id = R.id.item_join_time;
      TextView itemJoinTime = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinTime == null) {
        break missingId;
      }

      id = R.id.item_join_user_name;
      TextView itemJoinUserName = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinUserName == null) {
        break missingId;
      }

      // All nine lookups must succeed to get here. The root cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new ItemDynamicJoinGroupBinding((ConstraintLayout) rootView, itemJoinAvatar,
          itemJoinContent, itemJoinGroupContent, itemJoinGroupImage, itemJoinGroupLayout,
          itemJoinGroupMember, itemJoinGroupName, itemJoinTime, itemJoinUserName);
    }
    // Reached only by a break. For example, if item_join_time is missing, the first seven lookups
    // succeeded and the message ends with that ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
