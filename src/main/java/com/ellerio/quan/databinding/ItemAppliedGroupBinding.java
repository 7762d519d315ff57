/*
 * Binds the item_applied_group layout, a LinearLayout root holding a resizable cover image and a
 * group-name text view, and exposes both children as final fields. Inflation goes through the
 * three-argument inflate, which never lets the inflater attach, then through bind. bind resolves
 * sdv_cover before tv_group_name and builds the binding only if both exist.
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

public final class ItemAppliedGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvCover;

  @NonNull
  public final TextView tvGroupName;

  private ItemAppliedGroupBinding(@NonNull LinearLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvCover, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.sdvCover = sdvCover;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAppliedGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAppliedGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_applied_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAppliedGroupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // The labeled block lets any failed lookup skip straight to the error path below, with id
    // still holding the ID that was being searched.
    missingId: {
      id = R.id.sdv_cover;
      ResizeableSimpleDraweeView sdvCover = ViewBindings.findChildViewById(rootView, id);
      if (sdvCover == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast assumes the layout's top element
      // is a LinearLayout.
      return new ItemAppliedGroupBinding((LinearLayout) rootView, sdvCover, tvGroupName);
    }
    // Turns the failing ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
