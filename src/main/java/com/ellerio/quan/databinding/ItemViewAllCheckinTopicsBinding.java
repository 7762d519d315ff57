/*
 * Wraps the item_view_all_checkin_topics layout, which needs no child lookups, so the binding only
 * carries its ConstraintLayout root. Both inflate overloads route through bind, which just checks
 * and casts that root.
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

public final class ItemViewAllCheckinTopicsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemViewAllCheckinTopicsBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAllCheckinTopicsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAllCheckinTopicsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_view_all_checkin_topics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAllCheckinTopicsBinding bind(@NonNull View rootView) {
    // With no lookups there is no id to report, so a null root is rejected with the parameter name
    // as the message instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new ItemViewAllCheckinTopicsBinding((ConstraintLayout) rootView);
  }
}
