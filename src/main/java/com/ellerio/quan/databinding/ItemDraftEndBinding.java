/*
 * Wraps the root FrameLayout of the item_draft_end layout, either by inflating that layout or by
 * binding a view inflated elsewhere. Both inflate overloads end in bind, and the layout has no
 * child views to look up, so the binding holds only its root.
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

import java.util.Objects;

public final class ItemDraftEndBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemDraftEndBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDraftEndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDraftEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_draft_end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDraftEndBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ItemDraftEndBinding((FrameLayout) rootView);
  }
}
