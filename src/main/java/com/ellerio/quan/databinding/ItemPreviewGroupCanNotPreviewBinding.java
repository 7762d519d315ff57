/*
 * Binds the item_preview_group_can_not_preview layout, which has no child views referenced by ID,
 * so only the root FrameLayout is kept. Both inflate overloads end in bind, which checks the root
 * for null and casts it.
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

public final class ItemPreviewGroupCanNotPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPreviewGroupCanNotPreviewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewGroupCanNotPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewGroupCanNotPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_* attributes become layout params. The separate
    // addView requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_group_can_not_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewGroupCanNotPreviewBinding bind(@NonNull View rootView) {
    // A null root would otherwise pass the cast unchanged and give a binding whose getRoot returns
    // null, because @NonNull is not checked at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the top element is not a FrameLayout.
    return new ItemPreviewGroupCanNotPreviewBinding((FrameLayout) rootView);
  }
}
