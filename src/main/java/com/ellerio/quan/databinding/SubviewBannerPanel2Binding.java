/*
 * Binds a two-view banner layout: a FrameLayout for images and a LinearLayout for points, both
 * placed under a LinearLayout root. inflate creates R.layout.subview_banner_panel_2, optionally
 * adds it to a parent and calls bind. bind returns a binding only if both views are found, and
 * otherwise throws an exception naming the absent id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewBannerPanel2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout vgImageLayout;

  @NonNull
  public final LinearLayout vgPoints;

  private SubviewBannerPanel2Binding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout vgImageLayout, @NonNull LinearLayout vgPoints) {
    this.rootView = rootView;
    this.vgImageLayout = vgImageLayout;
    this.vgPoints = vgPoints;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewBannerPanel2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewBannerPanel2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the add under the caller's control. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.subview_banner_panel_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewBannerPanel2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vgImageLayout;
      FrameLayout vgImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (vgImageLayout == null) {
        break missingId;
      }

      id = R.id.vgPoints;
      // Searching starts below the root, so this id must belong to a descendant; the root's own id
      // would not match.
      LinearLayout vgPoints = ViewBindings.findChildViewById(rootView, id);
      if (vgPoints == null) {
        break missingId;
      }

      // Both children are confirmed non-null at this point. Only the root cast can still fail, and
      // it fails if the root is not a LinearLayout.
      return new SubviewBannerPanel2Binding((LinearLayout) rootView, vgImageLayout, vgPoints);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
