/*
 * Inflates or wraps the gift card item layout and keeps typed references to its root and five
 * child views. Both inflate overloads end in bind. bind searches the root's subtree for each
 * required id and either builds this holder or throws, naming the first id it could not find. The
 * fields are final and set once, so a binding stays tied to the one view tree it was built from.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

public final class ItemGiftCardBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvGiveAway;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTime;

  private ItemGiftCardBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvBackground, @NonNull TextView tvGiveAway,
      @NonNull TextView tvGroupName, @NonNull TextView tvStatus, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.sdvBackground = sdvBackground;
    this.tvGiveAway = tvGiveAway;
    this.tvGroupName = tvGroupName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to resolve the root's layout attributes
    // against, so use the three-argument form when the view goes into a list or another container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root instead of the parent, while the parent
    // is still used to build layout params; attaching is then done by hand. If attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.item_gift_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftCardBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first missing one, leaves the block with its id.
    int id;
    missingId: {
      id = R.id.sdv_background;
      ResizeableSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tv_give_away;
      TextView tvGiveAway = ViewBindings.findChildViewById(rootView, id);
      if (tvGiveAway == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ForegroundLinearLayout; any other root type
      // throws ClassCastException here.
      return new ItemGiftCardBinding((ForegroundLinearLayout) rootView, sdvBackground, tvGiveAway,
          tvGroupName, tvStatus, tvTime);
    }
    // Only reached through a break, with id holding the first missing id in lookup order: if both
    // tv_status and tv_time are absent, the message names tv_status. getResourceName gives the
    // full name, of the form package:type/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
