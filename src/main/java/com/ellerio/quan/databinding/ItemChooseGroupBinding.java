/*
 * Holds typed references to the three views of the item_choose_group layout: a check image, a
 * resizeable background image and a name label, all under a LinearLayout root. Both inflate
 * overloads end in bind. bind looks up each id under the root and builds the instance only when
 * all three views are found; otherwise it throws.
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
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class ItemChooseGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ResizeableSimpleDraweeView sdvBackground;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only way to get an instance, and every field is set once from a view
   * that bind has already checked for null.
   */
  private ItemChooseGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull ResizeableSimpleDraweeView sdvBackground, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.sdvBackground = sdvBackground;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChooseGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChooseGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the parent supply layout parameters without attaching the view, and
    // attaching is done separately below. If attachToParent is true while parent is null, the call
    // fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.item_choose_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChooseGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookup order decides which id is reported: if both iv_check and tv_name are absent,
      // the message names iv_check.
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.sdv_background;
      ResizeableSimpleDraweeView sdvBackground = ViewBindings.findChildViewById(rootView, id);
      if (sdvBackground == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ItemChooseGroupBinding((LinearLayout) rootView, ivCheck, sdvBackground, tvName);
    }
    // getResourceName turns the numeric id into its resource name, so the message carries a
    // readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
