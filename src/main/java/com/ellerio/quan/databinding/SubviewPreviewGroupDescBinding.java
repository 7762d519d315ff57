/*
 * Wraps the group-description preview layout: a FrameLayout root with two ForegroundTextViews and
 * two plain TextViews. inflate builds the tree from R.layout.subview_preview_group_desc and hands
 * the root to bind, which resolves the four children in a fixed order. The result has every field
 * set, or bind throws naming the first id it could not find.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.foreground.ForegroundTextView;

public final class SubviewPreviewGroupDescBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ForegroundTextView tvExpansion;

  @NonNull
  public final TextView tvGroupDesc;

  @NonNull
  public final TextView tvGroupDescTest;

  @NonNull
  public final ForegroundTextView vReport;

  /**
   * Private; only bind calls it, after every lookup has succeeded.
   */
  private SubviewPreviewGroupDescBinding(@NonNull FrameLayout rootView,
      @NonNull ForegroundTextView tvExpansion, @NonNull TextView tvGroupDesc,
      @NonNull TextView tvGroupDescTest, @NonNull ForegroundTextView vReport) {
    this.rootView = rootView;
    this.tvExpansion = tvExpansion;
    this.tvGroupDesc = tvGroupDesc;
    this.tvGroupDescTest = tvGroupDescTest;
    this.vReport = vReport;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewPreviewGroupDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPreviewGroupDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching is done separately when attachToParent
    // is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_preview_group_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewPreviewGroupDescBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // Order matters only for the error message. A root missing both tv_group_desc and v_report
      // reports tv_group_desc, because tv_expansion is found first and tv_group_desc fails next.
      id = R.id.tv_expansion;
      ForegroundTextView tvExpansion = ViewBindings.findChildViewById(rootView, id);
      if (tvExpansion == null) {
        break missingId;
      }

      id = R.id.tv_group_desc;
      TextView tvGroupDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDesc == null) {
        break missingId;
      }

      // tv_group_desc_test is required like the others, so a layout without it fails to bind even
      // if the other three views exist.
      id = R.id.tv_group_desc_test;
      TextView tvGroupDescTest = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupDescTest == null) {
        break missingId;
      }

      id = R.id.v_report;
      ForegroundTextView vReport = ViewBindings.findChildViewById(rootView, id);
      if (vReport == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root, or it throws ClassCastException.
      return new SubviewPreviewGroupDescBinding((FrameLayout) rootView, tvExpansion, tvGroupDesc,
          tvGroupDescTest, vReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
