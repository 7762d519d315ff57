/*
 * Wraps the create-group popup menu layout, a ConstraintLayout holding one ImageView and two
 * AlphaTextViews. inflate builds the tree from R.layout.subview_popup_menu_create_group and passes
 * its root to bind. bind resolves the three children in order, then either returns a binding with
 * all of them set or throws naming the first missing id.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;
import com.ellerio.quan.views.alpha.AlphaTextView;

public final class SubviewPopupMenuCreateGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final AlphaTextView tvCreateGroup;

  @NonNull
  public final AlphaTextView tvQualityGroup;

  /**
   * Private; reached only from bind after all three views were found.
   */
  private SubviewPopupMenuCreateGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTriangle, @NonNull AlphaTextView tvCreateGroup,
      @NonNull AlphaTextView tvQualityGroup) {
    this.rootView = rootView;
    this.ivTriangle = ivTriangle;
    this.tvCreateGroup = tvCreateGroup;
    this.tvQualityGroup = tvQualityGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewPopupMenuCreateGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewPopupMenuCreateGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens just below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_popup_menu_create_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewPopupMenuCreateGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view so it can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order, so if both AlphaTextViews are absent, the error names
      // tv_create_group and not tv_quality_group.
      id = R.id.iv_triangle;
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, id);
      if (ivTriangle == null) {
        break missingId;
      }

      id = R.id.tv_create_group;
      AlphaTextView tvCreateGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateGroup == null) {
        break missingId;
      }

      id = R.id.tv_quality_group;
      AlphaTextView tvQualityGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvQualityGroup == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new SubviewPopupMenuCreateGroupBinding((ConstraintLayout) rootView, ivTriangle,
          tvCreateGroup, tvQualityGroup);
    }
    // Resolves the id of the failed lookup to its resource name; only the failure path reaches
    // this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
