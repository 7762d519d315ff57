/*
 * Gives typed access to the group empty-topics layout: a FrameLayout root and its empty-title
 * TextView. It mirrors the check-in binding and differs from it only in the layout resource it
 * inflates.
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

public final class SubviewEmptyTopicsInGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEmptyTitle;

  private SubviewEmptyTopicsInGroupBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvEmptyTitle) {
    this.rootView = rootView;
    this.tvEmptyTitle = tvEmptyTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewEmptyTopicsInGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewEmptyTopicsInGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the inflater can produce matching LayoutParams; attachToRoot is
    // false and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.subview_empty_topics_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewEmptyTopicsInGroupBinding bind(@NonNull View rootView) {
    // Both empty-topics bindings look up the same id, tv_empty_title; the lookup searches
    // rootView's descendants, so the TextView must sit inside this layout.
    int id = R.id.tv_empty_title;
    TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails this cast with ClassCastException.
    return new SubviewEmptyTopicsInGroupBinding((FrameLayout) rootView, tvEmptyTitle);
  }
}
