/*
 * Binds a popup layout rooted in a ConstraintLayout with five required children: an icon, title
 * and content text, a ShapeView named as a content area, and a ShapeTextView named as the ok
 * control. Both inflate overloads create the tree, attach it to a parent only when asked, and hand
 * it to bind. bind resolves ids in a fixed order and builds the binding only when all of them are
 * found. Otherwise it throws with the resource name of the first missing id.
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

import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;
import com.ellerio.quan.R;
import com.ellerio.quan.views.ResizeableSimpleDraweeView;

public final class WeekEssencePopupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ResizeableSimpleDraweeView sdvIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ShapeView vContent;

  @NonNull
  public final ShapeTextView vOk;

  private WeekEssencePopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ResizeableSimpleDraweeView sdvIcon, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull ShapeView vContent, @NonNull ShapeTextView vOk) {
    this.rootView = rootView;
    this.sdvIcon = sdvIcon;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.vContent = vContent;
    this.vOk = vOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeekEssencePopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeekEssencePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the root afterwards has the same effect as
    // attaching during inflation. It still returns the layout's own root, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.week_essence_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeekEssencePopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.sdv_icon;
      ResizeableSimpleDraweeView sdvIcon = ViewBindings.findChildViewById(rootView, id);
      if (sdvIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_content;
      ShapeView vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      id = R.id.v_ok;
      ShapeTextView vOk = ViewBindings.findChildViewById(rootView, id);
      if (vOk == null) {
        break missingId;
      }

      // The ConstraintLayout cast fails with a ClassCastException if the root is of another type,
      // after all five lookups have passed.
      return new WeekEssencePopupBinding((ConstraintLayout) rootView, sdvIcon, tvContent, tvTitle,
          vContent, vOk);
    }
    // For example, if v_content is missing, the icon and both text views are found first and the
    // exception names v_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
