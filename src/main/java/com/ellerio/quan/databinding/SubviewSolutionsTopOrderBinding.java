/*
 * Gives typed access to the subview_solutions_top_order layout: a ConstraintLayout root with an
 * ImageView ivSort and a LinearLayout llSort. inflate creates the layout and delegates to bind.
 * bind checks both children by id and throws naming the first one that is absent.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellerio.quan.R;

public final class SubviewSolutionsTopOrderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final LinearLayout llSort;

  private SubviewSolutionsTopOrderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivSort, @NonNull LinearLayout llSort) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.llSort = llSort;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewSolutionsTopOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewSolutionsTopOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent false is passed to the inflater so that parent only supplies layout params.
    // Attachment happens through addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.subview_solutions_top_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewSolutionsTopOrderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // ivSort is checked before llSort. If both are missing, only ivSort is reported, because the
    // first break skips the later lookup.
    missingId: {
      id = R.id.ivSort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.llSort;
      LinearLayout llSort = ViewBindings.findChildViewById(rootView, id);
      if (llSort == null) {
        break missingId;
      }

      // Casting to ConstraintLayout assumes that is the layout's root type. Otherwise a
      // ClassCastException is thrown instead of the missing-view error.
      return new SubviewSolutionsTopOrderBinding((ConstraintLayout) rootView, ivSort, llSort);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException whose message carries the resource name
    // resolved from id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
