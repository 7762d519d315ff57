/*
 * Wraps the item_selected_hashtag_view layout, whose root is itself a SelectedHashtagItemView with
 * no child views looked up. The binding holds just that root; inflate builds it and bind casts it.
 */
package com.ellerio.quan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ellerio.quan.R;
import com.ellerio.quan.views.SelectedHashtagItemView;

public final class ItemSelectedHashtagViewBinding implements ViewBinding {
  @NonNull
  private final SelectedHashtagItemView rootView;

  private ItemSelectedHashtagViewBinding(@NonNull SelectedHashtagItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SelectedHashtagItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectedHashtagViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectedHashtagViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_selected_hashtag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedHashtagViewBinding bind(@NonNull View rootView) {
    // With no child lookups, this null check is the only guard; a non-null root of another type
    // fails on the cast below with a ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemSelectedHashtagViewBinding((SelectedHashtagItemView) rootView);
  }
}
