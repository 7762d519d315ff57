/*
 * Binds the label-group list item: it inflates item_label_group, or wraps a view already made from
 * it, and exposes a ForegroundLinearLayout root plus five typed children, one of them a
 * PowerSimpleDraweeView. Both inflate overloads pass their root to bind, which searches for the
 * children one at a time in a fixed order. It returns a new binding only when every search
 * succeeds and otherwise throws, naming the first missing id, so each public field is non-null
 * once the object exists.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.PowerSimpleDraweeView;
import com.ellerio.quan.views.foreground.ForegroundLinearLayout;

/**
 * An immutable holder: every field is final and assigned once in the private constructor, which
 * only bind reaches.
 */
public final class ItemLabelGroupBinding implements ViewBinding {
  @NonNull
  private final ForegroundLinearLayout rootView;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final PowerSimpleDraweeView sdvGroupBg;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvGroupOwner;

  @NonNull
  public final TextView tvMemberCountDesc;

  private ItemLabelGroupBinding(@NonNull ForegroundLinearLayout rootView,
      @NonNull ImageView ivDiamond, @NonNull PowerSimpleDraweeView sdvGroupBg,
      @NonNull TextView tvGroupName, @NonNull TextView tvGroupOwner,
      @NonNull TextView tvMemberCountDesc) {
    this.rootView = rootView;
    this.ivDiamond = ivDiamond;
    this.sdvGroupBg = sdvGroupBg;
    this.tvGroupName = tvGroupName;
    this.tvGroupOwner = tvGroupOwner;
    this.tvMemberCountDesc = tvMemberCountDesc;
  }

  @Override
  @NonNull
  public ForegroundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, is only used to build layout params here; adding the root to it
    // happens on the next lines, and only on request.
    View root = inflater.inflate(R.layout.item_label_group, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelGroupBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_diamond;
      // iv_diamond is searched first, so if it and a later view are both absent, the error names
      // iv_diamond.
      ImageView ivDiamond = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.sdv_group_bg;
      PowerSimpleDraweeView sdvGroupBg = ViewBindings.findChildViewById(rootView, id);
      if (sdvGroupBg == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_group_owner;
      TextView tvGroupOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupOwner == null) {
        break missingId;
      }

      id = R.id.tv_member_count_desc;
      TextView tvMemberCountDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCountDesc == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ForegroundLinearLayout, even after all five
      // children were found.
      return new ItemLabelGroupBinding((ForegroundLinearLayout) rootView, ivDiamond, sdvGroupBg,
          tvGroupName, tvGroupOwner, tvMemberCountDesc);
    }
    // Only a break reaches this line, so id holds the id of the view whose lookup just returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
