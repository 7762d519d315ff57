/*
 * Wraps a layout with a ConstraintLayout root and exposes no child views, only the root through
 * getRoot. inflate builds the tree and bind just checks the root for null and casts it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewItemCheckinContainerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private SubviewItemCheckinContainerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewItemCheckinContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewItemCheckinContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching happens through addView when requested.
    View root = inflater.inflate(R.layout.subview_item_checkin_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewItemCheckinContainerBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast below unchanged and yield a binding whose
    // getRoot returns null. Here it fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout fails here with ClassCastException.
    return new SubviewItemCheckinContainerBinding((ConstraintLayout) rootView);
  }
}
