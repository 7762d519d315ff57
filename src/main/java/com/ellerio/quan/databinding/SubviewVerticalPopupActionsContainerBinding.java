/*
 * Wraps the subview_vertical_popup_actions_container layout, whose root is a LinearLayout with no
 * child views exposed, so the binding carries only that root. inflate builds the tree and passes
 * it to bind, which checks for null and casts.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewVerticalPopupActionsContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private SubviewVerticalPopupActionsContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewVerticalPopupActionsContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewVerticalPopupActionsContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the addView below is the only way the root joins parent,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.subview_vertical_popup_actions_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewVerticalPopupActionsContainerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is the only guard against a null root. A root that
    // is not a LinearLayout fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SubviewVerticalPopupActionsContainerBinding((LinearLayout) rootView);
  }
}
