/*
 * Binds the item_preview_group_end layout, which has no children referenced by ID, so the binding
 * holds just its root FrameLayout. inflate creates the tree and hands the root to bind, which
 * validates it and casts it.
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

public final class ItemPreviewGroupEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPreviewGroupEndBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPreviewGroupEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPreviewGroupEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attachment is done by addView afterwards and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_preview_group_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPreviewGroupEndBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime. This check keeps a null from becoming a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout makes this cast throw ClassCastException.
    return new ItemPreviewGroupEndBinding((FrameLayout) rootView);
  }
}
