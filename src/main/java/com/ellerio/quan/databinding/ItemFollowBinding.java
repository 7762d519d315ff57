/*
 * Binds item_follow, a LinearLayout holding an avatar view, two text fields, a follow IconButton
 * and a followed TextView. inflate builds the tree and hands it to bind. bind finds the five
 * children in declaration order. A missing child stops the search and raises NullPointerException
 * naming that id, so a returned binding has every field set.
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
import com.ellerio.quan.views.IconButton;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

/**
 * View Binding object for item_follow.xml
 */
public final class ItemFollowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvAvatar;

  @NonNull
  public final TextView tvUniqueId;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final IconButton vFollow;

  @NonNull
  public final TextView vFollowed;

  private ItemFollowBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvAvatar, @NonNull TextView tvUniqueId,
      @NonNull TextView tvUserName, @NonNull IconButton vFollow, @NonNull TextView vFollowed) {
    this.rootView = rootView;
    this.sdvAvatar = sdvAvatar;
    this.tvUniqueId = tvUniqueId;
    this.tvUserName = tvUserName;
    this.vFollow = vFollow;
    this.vFollowed = vFollowed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. Attaching is done below when attachToParent is true,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup. After a break it identifies the first child that was
    // not found, and later children are never searched.
    int id;
    missingId: {
      id = R.id.sdv_avatar;
      // findChildViewById is generic, so the result is cast to the declared type. A view of a
      // different class under this id throws ClassCastException rather than returning null.
      ResizeableSimpleDraweeView sdvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sdvAvatar == null) {
        break missingId;
      }

      id = R.id.tv_unique_id;
      TextView tvUniqueId = ViewBindings.findChildViewById(rootView, id);
      if (tvUniqueId == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.v_follow;
      IconButton vFollow = ViewBindings.findChildViewById(rootView, id);
      if (vFollow == null) {
        break missingId;
      }

      id = R.id.v_followed;
      TextView vFollowed = ViewBindings.findChildViewById(rootView, id);
      if (vFollowed == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The root must be a LinearLayout, or the
      // cast throws ClassCastException.
      return new ItemFollowBinding((LinearLayout) rootView, sdvAvatar, tvUniqueId, tvUserName,
          vFollow, vFollowed);
    }
    // Converts the id that failed into its resource name for the exception message. For example, a
    // layout missing v_follow yields a message ending in that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
