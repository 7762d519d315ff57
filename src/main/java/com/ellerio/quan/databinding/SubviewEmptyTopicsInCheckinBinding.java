/*
 * Gives typed access to the check-in empty-topics layout, a FrameLayout root with one TextView for
 * the empty title. The inflate overloads create the tree and pass it to bind, which checks for
 * that single child.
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

public final class SubviewEmptyTopicsInCheckinBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvEmptyTitle;

  private SubviewEmptyTopicsInCheckinBinding(@NonNull FrameLayout rootView,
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
  public static SubviewEmptyTopicsInCheckinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root has no container LayoutParams until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewEmptyTopicsInCheckinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.subview_empty_topics_in_checkin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewEmptyTopicsInCheckinBinding bind(@NonNull View rootView) {
    // With only one required view, a plain check replaces the labeled block used where several
    // lookups share one error path.
    int id = R.id.tv_empty_title;
    TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvEmptyTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout root to be a FrameLayout.
    return new SubviewEmptyTopicsInCheckinBinding((FrameLayout) rootView, tvEmptyTitle);
  }
}
