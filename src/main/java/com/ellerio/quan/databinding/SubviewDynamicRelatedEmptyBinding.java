/*
 * Binds the subview_dynamic_related_empty layout, which exposes no child views, so the binding
 * only carries its FrameLayout root. Both inflate overloads finish in bind, which checks for null
 * and casts.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;

public final class SubviewDynamicRelatedEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SubviewDynamicRelatedEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubviewDynamicRelatedEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubviewDynamicRelatedEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.subview_dynamic_related_empty, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called on it. The
      // layout is inflated unattached first, so bind gets the layout's own root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubviewDynamicRelatedEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new SubviewDynamicRelatedEmptyBinding((FrameLayout) rootView);
  }
}
